/*
 * Declares two mutable Boolean flags that every implementing record class must expose.
 */
package unnamed

interface BaseRecordBean  {
     var showDelete: Boolean
     var chose: Boolean
}
