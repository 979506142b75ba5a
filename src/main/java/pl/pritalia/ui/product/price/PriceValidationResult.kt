package pl.pritalia.ui.product.price

/**
 * All outcomes that price validation can return, each a stateless singleton.
 */
sealed interface PriceValidationResult {
  object Valid : PriceValidationResult
  object EmptyPrice : PriceValidationResult
  object IncorrectPrice : PriceValidationResult
  object PriceTooLow : PriceValidationResult
  object PriceToHigh : PriceValidationResult
}
