/*
 * Lists an organisation's contacts, each with a type label, an icon and a value, and turns a tap
 * on a row into an outside action. Type codes are 1 email, 2 phone, 3 WhatsApp and 4 Facebook, and
 * the same codes pick both the label and the action. Repeated taps are throttled by one
 * adapter-wide timestamp. Web links go through openLinkInBrowser, which adds a scheme when needed
 * and checks the URL with CommonMethod.isUrlValid before opening it.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velrirel.wl11270.R
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.models.BranchContactDetail

/**
 * items must not be null; getItemCount and onBindViewHolder both dereference it with !!.
 */
class ContactListAdapter(private val items: ArrayList<BranchContactDetail>?, val context: Context) :
    RecyclerView.Adapter<ContactListAdapter.MyViewHolder>() {
    val TAG = "ContactListAdapter"
    /**
     * Shared by every row, so the 700 ms window also blocks a quick tap on a different contact.
     * Starting at 0 lets the first tap through, because elapsedRealtime counts from boot.
     */
    private var lastClickTime: Long = 0
    var mClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contact_list_layout, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items!![position]

        // A code outside 1 to 4 sets no label or icon, so a recycled holder keeps whatever the
        // previous item set.
        when (item.organisationContactType) {
            1 -> {
                holder.tvContactType.text = context.getString(R.string.email)
                holder.ivContactType.setImageResource(R.drawable.ic_email)
            }
            2 -> {
                holder.tvContactType.text = context.getString(R.string.mobile_number)
                holder.ivContactType.setImageResource(R.drawable.ic_phonecall)
            }
            4 -> {
                holder.tvContactType.text = context.resources.getString(R.string.facebook)
                holder.ivContactType.setImageResource(R.drawable.ic_messanger)
            }
            3 -> {
                holder.tvContactType.text = context.getString(R.string.whatsapp)
                holder.ivContactType.setImageResource(R.drawable.ic_whatsapp)
            }
        }
        holder.tvContactValue.text = item.organisationContactValue

        holder.llItem.setOnClickListener {
            // ignore repeated taps within 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return@setOnClickListener
            }
            // The time is stored only for taps that pass the check, so the window runs from the
            // last accepted tap.
            lastClickTime = SystemClock.elapsedRealtime()
            when (item.organisationContactType) {
                1 -> {
                    // The message/rfc822 type limits the chooser to mail apps, and the address
                    // goes in as a one-element array as EXTRA_EMAIL expects.
                    val emailSend = Intent(Intent.ACTION_SEND)
                    emailSend.putExtra(Intent.EXTRA_EMAIL, arrayOf(item.organisationContactValue))
                    emailSend.putExtra(Intent.EXTRA_SUBJECT, "")
                    emailSend.putExtra(Intent.EXTRA_TEXT, "")
                    emailSend.type = "message/rfc822"
                    context.startActivity(Intent.createChooser(emailSend, "Choose an Email client :"))
                }
                2 -> {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    val intentCall = Intent(Intent.ACTION_DIAL)
                    val phoneNumber = "tel:" + item.organisationContactValue
                    intentCall.data = Uri.parse(phoneNumber)
                    context.startActivity(intentCall)
                }
                4 -> {
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    val facebookUrl = item.organisationContactValue
                    browserIntent.data = Uri.parse(facebookUrl)

                    openLinkInBrowser(facebookUrl,context)
                }
                3 -> {
                    // Removes "+" and spaces for the WhatsApp link, so "+1 555 0100" becomes
                    // "15550100"; other characters such as dashes stay.
                    val phone=item.organisationContactValue.replace("+", "").replace(" ","")

                    // When the app check fails, a dialog is shown instead of opening the link.
                    if (CommonMethod.appInstalledOrNot(context, "com.whatsapp")) {
                        context.startActivity(Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                Html.fromHtml(
                                    "https://api.whatsapp.com/send?phone=$phone&text=" + ""
                                ).toString()
                            )
                        ))
                    } else {
                        CommonMethod.showDialog(context.getString(R.string.whatsapp_not_installed), context)
                    }

                }
            }
        }
    }

    private fun openLinkInBrowser(link: String, context: Context) {
        if (link.lowercase().contains("https://") || link.lowercase().contains("http://")) {
            Log.e("weburl", "valid:" + link)
            if (CommonMethod.isUrlValid(link)) context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        link
                    )
                )
            ) else {
                CommonMethod.showDialog(context.getString(R.string.invalid_web_url), context)
            }
        } else {
            val url = "https://$link"
            Log.e("weburl", "not valid =$url")
            if (CommonMethod.isUrlValid(url)) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            url
                        )
                    )
                )
            } else {
                CommonMethod.showDialog(context.getString(R.string.invalid_web_url), context)
            }
        }
    }
    fun setClickListener(itemClickListener: ItemClickListener) {
        mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvContactType: TextView = itemView.findViewById(R.id.tv_contact_type)
        val tvContactValue: TextView = itemView.findViewById(R.id.tv_contact_value)
        val ivContactType: ImageView = itemView.findViewById(R.id.iv_contact_type)
        val llItem: LinearLayout = itemView.findViewById(R.id.ll_item)
    }


}
