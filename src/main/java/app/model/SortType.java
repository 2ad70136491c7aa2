/*
 * Four orders for the day list: by title or by date, each ascending or descending.
 */
package app.model;

public enum SortType {
    TITLE_ASC,
    TITLE_DESC,
    DATE_ASC,
    DATE_DESC;



}
