/*
 * Value identifying an ad by format, string value and priority, the last two appearing in destroy
 * logs.
 */
package ads

data class AdId(val format:Int, val value:String, val priority:Int)
