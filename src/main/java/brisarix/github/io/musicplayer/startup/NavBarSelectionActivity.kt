/*
 * Shows a screen where the user picks a top or a bottom navigation bar using two checkboxes, then
 * saves the choice and moves on. Each checkbox's listener sets the other box to the opposite
 * state, so one stays checked whenever a box is toggled. The confirm button stores whether the
 * bottom box is checked, records that the question was asked, starts MainActivity and finishes
 * this screen.
 */
package brisarix.github.io.musicplayer.startup

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import brisarix.github.io.musicplayer.R
import brisarix.github.io.musicplayer.activities.MainActivity
import brisarix.github.io.musicplayer.preferences.core.AppSetting
import brisarix.github.io.musicplayer.reusable.BaseActivity
import brisarix.github.io.musicplayer.views.CustomButton
import brisarix.github.io.musicplayer.views.CustomFontCheckBox

class NavBarSelectionActivity : BaseActivity() {

    private val TAG = "NavBarSelectionActivity"

    override fun getLayoutResId(): Int {
        return R.layout.activity_navigation_position_selection
    }

    override fun usesDynamicNavBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(Color.WHITE)
        setNavigationBarColor(Color.WHITE, false)

        findViewById<CustomFontCheckBox>(R.id.use_bottom_nav_bar_checkbox)?.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
                // Unchecking bottom checks top. Top's listener then sets bottom to false, which it
                // already is, so CompoundButton fires no further change and the pair never loops.
                findViewById<CustomFontCheckBox>(R.id.use_top_nav_bar_checkbox)?.isChecked = !checked
            }
        })

        findViewById<CustomFontCheckBox>(R.id.use_top_nav_bar_checkbox)?.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
                findViewById<CustomFontCheckBox>(R.id.use_bottom_nav_bar_checkbox).isChecked = !checked
            }
        })

        findViewById<CustomButton>(R.id.select_nav_bar_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only the bottom box is read, because the listeners keep the two boxes opposite.
                AppSetting.setBottomNavBar(findViewById<CustomFontCheckBox>(R.id.use_bottom_nav_bar_checkbox).isChecked)
                AppSetting.setAskedAboutNavBar(true)

                val intent = Intent(this@NavBarSelectionActivity, MainActivity::class.java)
                startActivity(intent)
                // Finishing removes this screen from the back stack, so Back from MainActivity
                // does not return here.
                finish()
            }
        })
    }

    /**
     * This screen holds no resources that need releasing.
     */
    override fun releaseResources() {
    }
}
