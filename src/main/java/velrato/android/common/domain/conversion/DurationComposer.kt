/*
 * Declares an empty class with no state or behaviour.
 */
package velrato.android.common.domain.conversion

class DurationComposer {

}
