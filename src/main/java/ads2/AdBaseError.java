/*
 * Carries an ad error as a category enum, a description and the argument array given to the
 * constructor. It reports -1 as its numeric code and null as its domain; subclasses may override
 * either.
 */
package ads2;

public class AdBaseError implements AdError2 {
   private Enum<?> _errorCategory;
   
   public String _description;
   
   public Object[] _errorArguments;

   public AdBaseError(Enum<?> errorCategory, String description, Object... errorArguments) {
      _errorCategory = errorCategory;
      _description = description;
      _errorArguments = errorArguments;
   }

   @Override
   public int getCode() {
      return -1;
   }

   @Override
   public String getDescription() {
      return _description;
   }

   @Override
   public String getDomain() {
      return null;
   }

   @Override
   public Object[] getErrorArguments() {
      return _errorArguments;
   }

   @Override
   public Enum<?> getErrorCategory() {
      return _errorCategory;
   }
}
