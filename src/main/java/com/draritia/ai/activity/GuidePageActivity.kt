/*
 * Shows a three-page onboarding ViewPager that draws under transparent status and navigation bars,
 * with three indicator images that follow the selected page. onCreate first prepares the window,
 * then inflates the layout, and then builds the pages in initData. initData also records
 * isFirstLoad as false and wires the start button on the third page to open MainActivity and close
 * this screen.
 */
package com.draritia.ai.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.draritia.ai.R
import com.draritia.ai.adapter.GuideVpAdapter
import com.draritia.ai.databinding.GuidePageLayoutBinding
import com.draritia.ai.util.SpUtils

class GuidePageActivity : AppCompatActivity() {
    companion object {
        fun startGuidePageActivity(context: Context) {
            val intent = Intent(context, GuidePageActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var binding: GuidePageLayoutBinding? = null
    private val list = ArrayList<View?>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because requestWindowFeature is rejected once
        // content has been set.
        hideStatus()
        binding = GuidePageLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // When the launch only brought an existing task to the front, this new instance closes at
        // once instead of showing the guide again.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        initData()
    }

    private fun hideStatus() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The bar colors and flags below need API 21, so older devices keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = getWindow()
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            val decorView = window.decorView
            //设置内容显示到状态栏上,顶部状态栏透明
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
            // This flag is required for statusBarColor and navigationBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //导航栏颜色也可以正常设置
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
    }

    fun initData() {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.vp_first_layout, null, false)
        val view1 = LayoutInflater.from(this)
            .inflate(R.layout.vp_second_layout, null, false)
        val view2 = LayoutInflater.from(this)
            .inflate(R.layout.vp_third_layout, null, false)
        val startActivityRl = view2.findViewById<RelativeLayout>(R.id.startActivityRl)
        list.add(view)
        list.add(view1)
        list.add(view2)
        // The flag is written as soon as the pages are built, before the start button is pressed.
        // It is therefore false even if the user leaves without pressing start.
        SpUtils.getInstance().putBoolean("isFirstLoad", false)
        startActivityRl.setOnClickListener {
            startActivity(
                Intent(
                    this@GuidePageActivity,
                    MainActivity::class.java
                )
            )
            finish()
        }
        binding?.guidePageVp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only selection changes update the indicators, so their starting look comes from the
            // layout.
            override fun onPageSelected(position: Int) {
                changeSelector(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The order of the list sets page positions 0 to 2, and changeSelector maps those
        // positions to the three indicator images.
        binding?.guidePageVp?.adapter = GuideVpAdapter(list)
    }

    /**
     * Each case lights one indicator and dims the other two; any position other than 0, 1 or 2
     * leaves every indicator unchanged.
     */
    private fun changeSelector(pos: Int) {
        when (pos) {
            0 -> {
                binding?.ivVpFirstSelector?.setImageResource(R.drawable.vp_selector_icon)
                binding?.ivVpSecondSelector?.setImageResource(R.drawable.vp_un_selector_icon)
                binding?.ivVpThirdSelector?.setImageResource(R.drawable.vp_un_selector_icon)
            }
            1 -> {
                binding?.ivVpFirstSelector?.setImageResource(R.drawable.vp_un_selector_icon)
                binding?.ivVpSecondSelector?.setImageResource(R.drawable.vp_selector_icon)
                binding?.ivVpThirdSelector?.setImageResource(R.drawable.vp_un_selector_icon)
            }
            2 -> {
                binding?.ivVpFirstSelector?.setImageResource(R.drawable.vp_un_selector_icon)
                binding?.ivVpSecondSelector?.setImageResource(R.drawable.vp_un_selector_icon)
                binding?.ivVpThirdSelector?.setImageResource(R.drawable.vp_selector_icon)
            }
        }
    }
}
