/*
 * Shows chat messages in a RecyclerView, using a right-aligned bubble for messages the signed-in
 * user sent and a left-aligned one for the rest. The sender is checked against the current user of
 * the separate Firebase chat app that CommonMethod returns. getItemViewType runs this check before
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder repeats it to tint own
 * bubbles. Both need a signed-in user, because currentUser is force-unwrapped. Every row shows the
 * same profile image, and only the last row shows a seen or delivered status.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.velrirel.wl11270.R
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.models.chatModels.Chat

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * mChat is read by position on every bind. The imageurl value applies to all rows whoever sent
 * them.
 */
class MessageAdapter(
    val mChat: ArrayList<Chat>,
    val imageurl: String,
    val mContext: Context
) : RecyclerView.Adapter<MessageAdapter.MyViewHolder?>() {

    val TAG = "MessageAdapter"
    /**
     * Any view type other than this value gets the left layout in onCreateViewHolder.
     */
    val MSG_TYPE_RIGHT = 1
    var MSG_TYPE_LEFT = 0
        private set
    var fuser: FirebaseUser? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return if (viewType == MSG_TYPE_RIGHT) {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.chat_item_right, parent, false)
            MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_left, parent, false)
            MyViewHolder(view)
        }
    }

    /**
     * The time is read as epoch milliseconds and shown in the default zone as hour, minute and
     * AM/PM. For example, 3600000 is one hour after the epoch. Text that is not a number throws
     * NumberFormatException.
     */
    fun convertTime(time: String): String {
        val sdf = SimpleDateFormat("h:mm a")
        return sdf.format(Date(time.toLong()))
    }


    override fun getItemCount(): Int {
        return mChat.size
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        val chat = mChat[position]
        val firebaseChatAuth = FirebaseAuth.getInstance(CommonMethod.getFirebaseChatApp(mContext))
        // Throws NullPointerException when no user is signed in to the chat app.
        val firebaseUser: FirebaseUser = firebaseChatAuth.currentUser!!
        // This is the same test getItemViewType uses, so only holders built from chat_item_right
        // get tinted. A left holder never keeps a tint from an earlier row. The stored
        // firstThemeColor must be a colour string that parseColor accepts, or binding throws.
        if(mChat[position].sender == firebaseUser.uid){
            val unwrappedDrawable = viewHolder.showMessage.background
            unwrappedDrawable.setTint(Color.parseColor(CommonMethod.getSharedPreferences(mContext, "firstThemeColor")));
            viewHolder.showMessage.background = unwrappedDrawable
        }
        viewHolder.showMessage.text = chat.message
        // A blank time skips formatting, since toLong would throw on it, and shows no time.
        if (chat.time.trim() != ""
        ) viewHolder.timeTv.text = convertTime(
            chat.time
        ) else viewHolder.timeTv.text = ""
        // The literal "default" selects the bundled drawable instead of loading a URL through
        // Glide.
        if (imageurl == "default") {
            viewHolder.profileImage.setImageResource(R.drawable.profile_normal)
        } else {
            Glide.with(mContext).load(imageurl).into(viewHolder.profileImage)
        }
        // With five messages, only position 4 shows a status, and the other rows hide the view.
        if (position == mChat.size - 1) {
            // a recycled holder may have been hidden earlier
            viewHolder.txtSeen.visibility = View.VISIBLE
            if (chat.isseen) {
                viewHolder.txtSeen.text = "Seen"
            } else {
                viewHolder.txtSeen.text = "Delivered"
            }
        } else {
            viewHolder.txtSeen.visibility = View.GONE
        }
    }

    /**
     * Each layout must contain all four ids. Otherwise assigning a null view to these non-null
     * properties throws when the holder is built.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val showMessage: TextView = itemView.findViewById<TextView>(R.id.show_message)
        val profileImage: ImageView = itemView.findViewById<ImageView>(R.id.profile_image)
        val txtSeen: TextView = itemView.findViewById<TextView>(R.id.txt_seen)
        val timeTv: TextView = itemView.findViewById<TextView>(R.id.time_tv)
    }

    /**
     * Returns 1 for the signed-in user's own messages and 0 for everyone else's.
     * onCreateViewHolder turns these into the two layouts.
     */
    override fun getItemViewType(position: Int): Int {
        val firebaseChatAuth = FirebaseAuth.getInstance(CommonMethod.getFirebaseChatApp(mContext))
        val firebaseUser: FirebaseUser = firebaseChatAuth.currentUser!!
        return if (mChat[position].sender == firebaseUser.uid) {
            MSG_TYPE_RIGHT
        } else {
            MSG_TYPE_LEFT
        }
    }
}
