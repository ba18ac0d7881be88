/*
 * RxJava Action1 that checks each value's type by casting it and discarding the result; a mismatch
 * throws ClassCastException, while null passes.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import rx.functions.Action1;

public final class TypeCastAction implements Action1<Object> {
    public final int kind;
    public static final TypeCastAction INTEGER_INSTANCE = new TypeCastAction(1);

    public TypeCastAction(int i) {
        this.kind = i;
    }

    // Only casts the emitted value to the type chosen by kind.
    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // Kind 0 casts to Long; every other kind, such as INTEGER_INSTANCE's 1, falls to Integer,
        // so passing 5L there throws.
        switch (this.kind) {
            case 0:
                Long l = (Long) obj;
                return;
            default:
                Integer num = (Integer) obj;
                return;
        }
    }
}
