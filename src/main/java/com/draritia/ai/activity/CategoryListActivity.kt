/*
 * Shows one category's items as a paged list that refreshes on swipe and loads more at the bottom,
 * with every request going through getNavigationSubList. The page index, the server-supplied time
 * value and totalPages are shared state. A refresh resets page and time to 0, each successful
 * reply stores the new time and totalPages, and the next request sends them back. Tapping an item
 * opens DetailActivity with that item's id and name.
 */
package com.draritia.ai.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.draritia.ai.R
import com.draritia.ai.api.ApiConstants
import com.draritia.ai.adapter.CategoryListAdapter
import com.draritia.ai.databinding.CategoryListLayoutBinding
import com.draritia.ai.mode.Content
import com.draritia.ai.view.BottomLoadMoreView
import com.pelnevik.android.api.ChatCast
import com.pelnevik.android.base.BaseActivityK
import com.pelnevik.android.utils.WxToastK
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CategoryListActivity : BaseActivityK<CategoryListLayoutBinding>() {

    companion object {
        const val CATEGORYSUB = "categorySub"
        /**
         * The category string travels as the CATEGORYSUB extra and is read back in initView. The
         * toolbar title and every request rely on it being set.
         */
        fun startCategoryListActivity(context: Context, categorySub: String) {
            val intent = Intent(context, CategoryListActivity::class.java)
            intent.putExtra(CATEGORYSUB, categorySub)
            context.startActivity(intent)
        }
    }

    private var adapter: CategoryListAdapter? = null
    /**
     * Holds the value returned by the last successful reply and is sent with the next request; 0
     * means starting over from the top.
     */
    private var time: Long = 0L
    private var page: Int = 0
    /**
     * Holds the page count reported by the last successful reply; it is 0 until a reply arrives.
     */
    private var totalPages = 0
    private var categorySub: String? = null

    override fun isHasToolbar(): Boolean = true

    override fun inflateBinding(): CategoryListLayoutBinding =
        CategoryListLayoutBinding.inflate(layoutInflater)

    override fun initView() {
        categorySub = intent.getStringExtra(CATEGORYSUB)
    }

    override fun initData() {
        setToolbarTitle(categorySub)
        adapter = CategoryListAdapter(R.layout.category_item_layout)
        binding.moreCategoryRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.moreCategoryRecyclerView.adapter = adapter
        adapter?.loadMoreModule?.loadMoreView = BottomLoadMoreView()
        // With this set to false, a first page too short to fill the screen does not trigger
        // load-more by itself.
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        getNavigationSubList(true)
        //加载更多
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // The page number is raised before the request, and if that page fails, loadMoreFailed
            // lowers it again.
            page++
            getNavigationSubList(false)
        }
        //刷新
        binding.moreCategorySwipeRefresh.setOnRefreshListener {
            time = 0L
            page = 0
            getNavigationSubList(true)
        }
        //跳转详情
        adapter?.setOnItemClickListener { itemAdapter, _, position ->
            val content = itemAdapter.data[position] as Content
            DetailActivity.startDetailActivity(this, content.id, content.name)
        }
    }

    private fun getNavigationSubList(isRefresh: Boolean) {
        if (isRefresh) {
            page = 0
            time = 0
        } else if (page > totalPages - 1) {
            adapter?.loadMoreModule?.loadMoreEnd(false)
            return
        }
        mDisposable!!.add(ChatCast().getNavigationSubList(categorySub!!, page, time = time)
            .subscribe({
                isShowCanBackDialog(false)
                // Every reply stops the refresh spinner, with or without data.
                binding.moreCategorySwipeRefresh.isRefreshing = false
                // A non-success status is treated as a failed page through loadMoreFailed. On page
                // 0 that call does nothing, so only the spinner stops.
                if (it.status == ApiConstants.API_RESPONSE_SUCCESS) {
                    if (it.data != null) {
                        // Page 0 replaces the list; later pages append.
                        if (page > 0) adapter?.addData(it.data!!.content) else {
                            adapter?.setNewInstance(it.data!!.content)
                        }
                        adapter?.loadMoreModule?.loadMoreComplete()
                        time = it.data!!.time
                        totalPages = it.data!!.totalPages
                    } else if (page == 0) {
                        adapter?.setNewInstance(null)
                    } else {
                        adapter?.loadMoreModule?.loadMoreEnd(false)
                    }
                } else {
                    loadMoreFailed()
                }
            }, {
                isShowCanBackDialog(false)
                // A failed request stops the spinners, and a failed page is asked for again next
                // time.
                binding.moreCategorySwipeRefresh.isRefreshing = false
                loadMoreFailed()
                // Only these two network errors show a toast. Other failures only stop the spinner
                // and mark the footer.
                if (it is UnknownHostException) {
                    WxToastK.showToast("似乎与网络断开了", "请检查网络设置并重试")
                } else if (it is SocketTimeoutException) {
                    WxToastK.showToast("您的网络好像不太给力", "请稍后再试")
                }
            }))
    }

    /**
     * A failed later page is shown as failed and lowers page again, so the next load-more asks for
     * it.
     */
    private fun loadMoreFailed() {
        if (page > 0) {
            page--
            adapter?.loadMoreModule?.loadMoreFail()
        }
    }
}
