/*
 * Application class that registers itself with Utils after the base setup runs.
 */
package com.melratec.installer

import com.melratec.utils.BaseApp
import com.melratec.utils.Utils

class App : BaseApp() {

    override fun onCreate() {
        super.onCreate()

        Utils.setApp(this)
    }
}
