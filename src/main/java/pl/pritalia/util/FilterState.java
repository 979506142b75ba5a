/*
 * Reports a filter as active when any criterion is set: a non-null query, category or language, a
 * non-zero subcategory, or a positive recipient ID.
 */
package pl.pritalia.util;

import pl.pritalia.util.Base.Base;

public class FilterState {

    public static boolean active(String query, long recipientID, String category, int subCategoryID, String targetLanguage) {
        if(subCategoryID != 0 || !Base.isNull(targetLanguage) || !Base.isNull(category) || !Base.isNull(query) || recipientID > 0)  {
            return true;
        }
        return false;
    }
}
