/*
 * Common open base for the installer's activities, adding nothing to AppCompatActivity.
 */
package com.melratec.installer

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
