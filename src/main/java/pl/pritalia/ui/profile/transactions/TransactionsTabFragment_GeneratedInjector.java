/*
 * Declares the one method through which TransactionsTabFragment receives its injected
 * dependencies.
 */
package pl.pritalia.ui.profile.transactions;

public interface TransactionsTabFragment_GeneratedInjector {
  void injectTransactionsTabFragment(TransactionsTabFragment transactionsTabFragment);
}
