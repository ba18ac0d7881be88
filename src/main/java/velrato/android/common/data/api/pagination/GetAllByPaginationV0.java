/*
 * Fetches every page of a paged API listing and emits all parsed items as one list through an
 * RxJava 1 Single. Subscribing starts at page 1: each page is fetched with fetchPage and parsed
 * with parseItems via ParseResult. OnSuccessNextPage then appends the items to the shared results
 * list and either requests the next page or emits the list. Pages load strictly one after another,
 * because the next fetch starts only from the previous page's success callback. Any failure goes
 * straight to the subscriber through OnErrorPassThrough.
 */
package velrato.android.common.data.api.pagination;

import android.util.Pair;

import androidx.annotation.IntRange;

import velrato.android.common.data.api.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class GetAllByPaginationV0<ObjectType> implements Single.OnSubscribe<List<ObjectType>> {

  /**
   * Shared by every page callback of this instance; each successful page appends its items here,
   * and this list is what onSuccess receives.
   */
  public ArrayList<ObjectType> results = new ArrayList<>();
  /**
   * Items requested per page; a page reporting exactly this many results is taken to mean another
   * page follows.
   */
  public int pageSize = 200;

  public abstract Single<List<ObjectType>> parseItems(ApiResponse response);

  public abstract Single<ApiResponse> fetchPage(@IntRange(from = 1) int pageNumber, @IntRange(from = 1) int pageSize);

  @Override
  public final void call(SingleSubscriber<? super List<ObjectType>> subscriber) {
    loadPage(1, subscriber);
  }

  public final void loadPage(int pageNumber, SingleSubscriber<? super List<ObjectType>> subscriber) {
    // The callback carries pageNumber + 1, so the success of page 1 loads page 2, and so on.
    Action1<Pair<ApiResponse, List<ObjectType>>> onSuccessNextPage = new OnSuccessNextPage(pageNumber + 1, subscriber);
    Action1<Throwable> onErrorPassThrough = new OnErrorPassThrough(subscriber);

    fetchPage(pageNumber, pageSize).flatMap(new ParseResult()).subscribe(onSuccessNextPage, onErrorPassThrough);
  }

  public class OnErrorPassThrough implements Action1<Throwable> {
    public SingleSubscriber<? super List<ObjectType>> subscriber;

    public OnErrorPassThrough(SingleSubscriber<? super List<ObjectType>> subscriber) {
      this.subscriber = subscriber;
    }

    @Override
    public final void call(Throwable error) {
      // Any error ends the whole run, and items gathered from earlier pages are not emitted.
      subscriber.onError(error);
    }
  }

  public class OnSuccessNextPage implements Action1<Pair<ApiResponse, List<ObjectType>>> {
    public final int pageNumber;
    public final SingleSubscriber<? super List<ObjectType>> subscriber;

    public OnSuccessNextPage(int pageNumber, SingleSubscriber<? super List<ObjectType>> subscriber) {
      this.pageNumber = pageNumber;
      this.subscriber = subscriber;
    }

    @Override
    public final void call(Pair<ApiResponse, List<ObjectType>> result) {
      results.addAll(result.second);

      boolean thereAreMorePages;

      try {
        JSONObject jsonObject = new JSONObject(result.first.getResponseBody());
        int resultCount = jsonObject.getInt("result_count");
        // With pageSize 200, a result_count of 200 fetches the next page, while 137 ends the run;
        // the server's count takes precedence over the parsed list size.
        thereAreMorePages = resultCount == pageSize;
      } catch (JSONException e) {
        // If the body is not JSON or lacks result_count, fall back to the number of items
        // parseItems returned.
        thereAreMorePages = result.second.size() == pageSize;
      }

      // If this result has as many items as the page size, we know there are more pages.
      if (thereAreMorePages) {
        loadPage(pageNumber, subscriber);
      } else {
        subscriber.onSuccess(results);
      }
    }
  }

  public class ParseResult implements Func1<ApiResponse, Single<Pair<ApiResponse, List<ObjectType>>>> {
    @Override
    public final Single<Pair<ApiResponse, List<ObjectType>>> call(final ApiResponse response) {
      // Pairs the raw response with its parsed items so the success callback can read result_count
      // from the body.
      return parseItems(response).map(new Func1<List<ObjectType>, Pair<ApiResponse, List<ObjectType>>>() {
        @Override
        public Pair<ApiResponse, List<ObjectType>> call(List<ObjectType> objectTypes) {
          return new Pair<>(response, objectTypes);
        }
      });
    }
  }
}
