/*
 * RxJava Func1 mapping any Number input, null included, to the fixed long passed to its
 * constructor.
 */
package velrato.android.aldeno.domain.coach;

import rx.functions.Func1;

public final class ConstantLongFunction implements Func1<Number, Long> {

    public final long value;

    public ConstantLongFunction(long value) {
        this.value = value;
    }

    @Override
    public Long call(Number number) {
        return value;
    }
}
