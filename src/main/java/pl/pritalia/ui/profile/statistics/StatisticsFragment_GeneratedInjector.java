/*
 * Declares the one method through which StatisticsFragment receives its injected dependencies.
 */
package pl.pritalia.ui.profile.statistics;

public interface StatisticsFragment_GeneratedInjector {
  void injectStatisticsFragment(StatisticsFragment statisticsFragment);
}
