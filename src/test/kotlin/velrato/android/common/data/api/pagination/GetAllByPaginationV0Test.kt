package velrato.android.common.data.api.pagination

import org.junit.Assert.assertTrue
import org.junit.Test
import rx.Single
import velrato.android.common.data.api.response.ApiResponse
import java.io.IOException

/** Paging through a list ends with all its items, or with the error of the page that failed. */
class GetAllByPaginationV0Test {

    @Test
    fun `a page that fails with a network error ends the paging with that error`() {
        val pages = object : GetAllByPaginationV0<String>() {
            override fun parseItems(response: ApiResponse): Single<List<String>> = Single.just(emptyList())
            override fun fetchPage(pageNumber: Int, pageSize: Int): Single<ApiResponse> = Single.error(IOException("no network"))
        }
        var error: Throwable? = null
        Single.create(pages).subscribe({}, { error = it })
        assertTrue(error.toString(), error is IOException)
    }
}
