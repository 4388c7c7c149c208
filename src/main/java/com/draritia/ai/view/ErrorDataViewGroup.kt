/*
 * Shows an empty or error state, chosen by an integer type, inside a layout that is inflated at
 * construction. showErrorByTypeInView stores the type and calls showStatus, which resets the views
 * and then reveals those the type needs. Only after that does it set the icon and texts; the order
 * matters because showStatus first hides the tip. Only the refresh button calls the listener,
 * which setOnGroupClickListener must set before that button is tapped.
 */
package com.draritia.ai.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.draritia.ai.R

class ErrorDataViewGroup : FrameLayout {

    private var ivBgIcon: ImageView? = null
    private var tvTip: TextView? = null
    private var tvUpdateBtn: TextView? = null

    /**
     * Types 2 to 5 are also handled, and any other value falls back to the no-response look.
     */
    private var showType = 0   //0 网络错误 1 网络无响应
    private var llNoSearch: LinearLayout? = null
    private var tvNoSearchTip: TextView? = null
    private var tvZhanWei: TextView? = null
    private var rlBG: RelativeLayout? = null

    private lateinit var mListener: () -> Unit

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * isUpView shows the tvZhanWei view; isChangeBgColor only takes effect for types 0 and 1.
     */
    fun showErrorByTypeInView(showType: Int, isChangeBgColor: Boolean = false, isUpView: Boolean = false) {
        this.showType = showType
        showStatus()
        if (isUpView) {
            tvZhanWei?.visibility = View.VISIBLE
        } else {
            tvZhanWei?.visibility = View.GONE
        }
        when (showType) {
            5 -> {
                ivBgIcon?.setBackgroundResource(R.drawable.search_no_data_icon)
                tvTip?.text = "暂无买过此商品的人"
            }
            4 -> {
                ivBgIcon?.setBackgroundResource(R.drawable.first_page_no_dianping)
                tvTip?.text = "暂无数据"
            }
            3 -> {
                ivBgIcon?.setBackgroundResource(R.drawable.dianping_no_shop_icon)
                tvTip?.text = "暂无点评内容"

            }
            // Clears the icon; the text for this type comes from the no-search block that
            // showStatus fills in.
            2 -> {    //列表 暂无数据、请调整商品的品牌、型号、关键词 等
                ivBgIcon?.setBackgroundResource(0)
            }
            1 -> {   //网络无响应
                netNoPower()
                if (isChangeBgColor) {
                    rlBG?.setBackgroundColor(Color.parseColor("#FAFAFA"))
                }
            }

            0 -> {  //网络错误
                ivBgIcon?.setBackgroundResource(R.drawable.phone_error_icon)
                tvTip?.text = "网络出错，轻点刷新按钮重新加载"
                tvUpdateBtn?.text = "刷新一下"
                if (isChangeBgColor) {
                    rlBG?.setBackgroundColor(Color.parseColor("#FAFAFA"))
                }
            }
            else -> {
                // Unknown types, such as 7, reuse the no-response icon and texts; showStatus has
                // already shown the tip and button for them.
                netNoPower()
            }
        }
    }

    private fun netNoPower() {
        ivBgIcon?.setBackgroundResource(R.drawable.phone_error_icon)
        tvTip?.text = "网络好像不太给力，请稍后再试"
        tvUpdateBtn?.text = "刷 新"
    }

    /**
     * Starts from a state with the tip, the button and the no-search block hidden, so views from
     * an earlier type do not linger.
     */
    private fun showStatus() {
        isShowUpdateBtn(false)
        llNoSearch?.visibility = View.GONE
        when (showType) {
            0 -> {
                isShowUpdateBtn(true)
            }
            1 -> {
                isShowUpdateBtn(true)
            }
            2 -> {
                llNoSearch?.visibility = View.VISIBLE
                // The span indices count characters of this literal, so editing the text means
                // moving them too.
                val str = "请调整商品的品牌、型号、关键词等"
                val spannableString = SpannableString(str)
                val blueSpan = ForegroundColorSpan(Color.parseColor("#4FE2D7"))
                //着色范围 [6, 15)
                spannableString.setSpan(blueSpan, 6, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvNoSearchTip?.text = spannableString
            }

            // These types show the tip alone, with no refresh button.
            3, 4, 5 -> {
                tvTip?.visibility = View.VISIBLE
            }
            else -> {
                isShowUpdateBtn(true)
            }
        }
    }

    /**
     * The tip and the refresh button always change visibility together here.
     */
    private fun isShowUpdateBtn(isShow: Boolean) {
        if (isShow) {
            tvTip?.visibility = View.VISIBLE
            tvUpdateBtn?.visibility = View.VISIBLE
        } else {
            tvTip?.visibility = View.GONE
            tvUpdateBtn?.visibility = View.GONE
        }
    }

    fun setOnGroupClickListener(listener: () -> Unit) {
        this.mListener = listener
    }

    /**
     * Each constructor runs this, so the child views exist before any show call; the views are
     * looked up once and kept.
     */
    private fun initView() {
        View.inflate(context, R.layout.error_data_group_layout, this)
        ivBgIcon = findViewById(R.id.error_data_group_iv_icon)
        rlBG = findViewById(R.id.error_data_group_bg_rl)
        tvTip = findViewById(R.id.error_data_group_tv_tip)
        tvUpdateBtn = findViewById(R.id.error_data_group_tv_update_btn)
        llNoSearch = findViewById(R.id.error_data_group_ll_no_search)
        tvNoSearchTip = findViewById(R.id.error_data_group_ll_no_search_tv)
        tvZhanWei = findViewById(R.id.error_data_group_zhangwei)

        tvUpdateBtn?.setOnClickListener {
            mListener()
        }
    }
}
