/*
 * Declares one method that injects dependencies into a given FaqActivity instance.
 */
package pl.pritalia.ui.profile.faq;

public interface FaqActivity_GeneratedInjector {
  void injectFaqActivity(FaqActivity faqActivity);
}
