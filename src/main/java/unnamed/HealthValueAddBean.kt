/*
 * Plain class with identity equality; both results start null outside the constructor.
 */
package unnamed

import java.io.Serializable

class HealthValueAddBean(
    var value :String,
    var choose :Boolean,
    var code :String,
):Serializable{
    var result :String? = null
    var result2 :String? = null
}
