/*
 * Wraps an Integer in an RxJava 1 Single, so it fits a step that must return a Single; four shared
 * instances carry indices 0 to 3.
 */
package velrato.android.activity_core.domain.sync.activity;

import rx.Single;
import rx.functions.Func1;

public final class IntegerToSingleFunc implements Func1<Integer, Single<Integer>> {

  public static final IntegerToSingleFunc ZERO = new IntegerToSingleFunc(0);
  public static final IntegerToSingleFunc ONE = new IntegerToSingleFunc(1);
  public static final IntegerToSingleFunc TWO = new IntegerToSingleFunc(2);
  public static final IntegerToSingleFunc THREE = new IntegerToSingleFunc(3);

  public final int index;

  public IntegerToSingleFunc(int index) {
    this.index = index;
  }

  @Override
  public Single<Integer> call(Integer integer) {
    // The index only picks a branch, and every branch emits the input unchanged: THREE.call(7)
    // falls to default and emits 7.
    switch (index) {
      case 0:
        return Single.just(integer);
      case 1:
        return Single.just(integer);
      case 2:
        return Single.just(integer);
      default:
        return Single.just(integer);
    }
  }
}
