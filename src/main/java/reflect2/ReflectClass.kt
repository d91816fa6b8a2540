/*
 * A classifier interface with annotations and no further members.
 */
package reflect2

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClassifier

interface ReflectClass<T : Any> : KClassifier, KAnnotatedElement {
}
