/*
 * Shows the message in the YourCustomLayoutBinding layout and pins the dialog's window to the top
 * of the screen at full width.
 */
package com.example.tableorder.ui.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.example.tableorder.databinding.YourCustomLayoutBinding

/**
 * Shows a message at the top of the screen until its dismiss button is pressed.
 */
class TopDialog(context: Context, private val message: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = YourCustomLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.message.text = message
        binding.dismissButton.setOnClickListener { dismiss() }
        window?.setGravity(Gravity.TOP)
        // Full width and the content's height make the dialog a banner across the top instead of a
        // centred box.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
