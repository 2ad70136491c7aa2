/*
 * Empty interface that DayDao_Impl implements; it declares no operations.
 */
package app.day.db;

public interface DayDao
{
}
