/*
 * A read-only ad error contract: callers only read values, and nothing here sets one.
 */
package ads2;

/**
 * An ad error: numeric code, description, domain, raw arguments and category.
 */
public interface AdError2 {
   int getCode();

   String getDescription();

   String getDomain();

   Object[] getErrorArguments();

   Enum<?> getErrorCategory();
}
