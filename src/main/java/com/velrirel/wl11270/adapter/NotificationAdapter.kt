/*
 * Lists notifications, each with its text, an icon chosen by type, and its stored timestamp shown
 * as a local date and time. The timestamp is read as a wall-clock time in UTC and then displayed
 * in the device's time zone. If that text cannot be parsed, the row's date and time are left
 * blank. One inflater is created from the constructor context and reused for every row.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velrirel.wl11270.R
import com.velrirel.wl11270.models.AllNotifications

import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

class NotificationAdapter
    (var notificationModel: ArrayList<AllNotifications>, context: Context) :
    RecyclerView.Adapter<NotificationAdapter.MyViewHolder?>() {
    var context: Context = context
    // Set once in init and used by onCreateViewHolder for each row_messages row.
    var inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    class MyViewHolder : RecyclerView.ViewHolder {
        /**
         * row_messages must contain all four ids, or the holder fails when it is built.
         */
        var txtDate: TextView = itemView.findViewById(R.id.txt_date)
        var txt_time: TextView = itemView.findViewById(R.id.txt_time)
        var txtContent: TextView = itemView.findViewById(R.id.txt_content)
        var img_msgThumb: ImageView = itemView.findViewById(R.id.img_msgThumb)

        constructor(itemView: View) : super(itemView) {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = inflater.inflate(R.layout.row_messages, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val notification = notificationModel[position]
        // The stored text is parsed in the default zone, then re-printed with the same clock
        // fields in 12-hour form. utcFormat reads that text back as UTC. So a stored 13:05:00
        // becomes "01:05:00 PM", which is taken as 13:05 UTC.
        try {
            val inputFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss") //RAW
            val outputFormat =
                SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.ENGLISH) //RAW Output
            val utcFormat =
                SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.ENGLISH) //UTC Format

            val localFormat =
                SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.ENGLISH) //Expected Format
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")

            val utcDate = utcFormat.parse(outputFormat.format(inputFormat.parse(notification.notificationTime)))

            // The round trip in the default zone keeps the UTC-based instant. The later formatters
            // then express it in local time, for example 03:05 PM on a device at UTC+2.
            localFormat.timeZone = TimeZone.getDefault()
            val currentDate =
                localFormat.parse(localFormat.format(utcDate))

            // These formatters use the default time zone and locale, which turns the instant into
            // the device's local date and time.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val timeFormat = SimpleDateFormat("hh:mm a")

            val date = dateFormat.format(currentDate)
            val time = timeFormat.format(currentDate)

            holder.txtDate.text = date
            holder.txt_time.text = time
        } catch (e: ParseException) {
            val sw: Writer = StringWriter()
            e.printStackTrace(PrintWriter(sw))
            val exceptionAsString = sw.toString()
            e.printStackTrace()
            // Clearing both fields stops a recycled holder from keeping the previous row's date
            // and time.
            holder.txtDate.text = ""
            holder.txt_time.text = ""
        }
        holder.txtContent.setText(notification.notificationText)
        // Types other than 1–3 show no icon.
        when (notification.notificationType) {
            1 -> {
                holder.img_msgThumb.setImageResource(R.drawable.ic_notificationred)
            }

            2 -> {
                holder.img_msgThumb.setImageResource(R.drawable.ic_notimessagered)
            }

            3 -> {
                holder.img_msgThumb.setImageResource(R.drawable.ic_notichatred)
            }

            else -> holder.img_msgThumb.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        return notificationModel.size
    }
}
