/*
 * Formats the current time with timeView's dateFormat, writes it into the view, and reposts itself
 * on timeView's timeHandler every 3000 ms, even when formatting throws.
 */
package com.mx.oblenex.views

import java.util.Date

/**
 * 时钟更新任务
 */
class ClockTicker internal constructor(private val timeView: MXTimeTextView)  : Runnable {
    override fun run() {
        try {
            val time = timeView.dateFormat.format(Date(System.currentTimeMillis()))
            timeView.text = time
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // 每隔3秒刷新一次时间
            timeView.timeHandler.postDelayed(this, 3000)
        }
    }
}
