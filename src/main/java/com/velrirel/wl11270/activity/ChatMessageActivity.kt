/*
 * Runs a one-to-one chat screen on a Firebase Realtime Database that it gets from
 * CommonMethod.getFirebaseChatApp. A live listener on the partner's node under Users drives the
 * toolbar (name, picture, typing, online or last seen). Every update of that node also
 * re-subscribes to Chats and rebuilds the list of messages between the two users. Sending writes
 * an entry under Chats, records its key under Chatlist for both users, then reads the sender's own
 * node and pushes a notification to every token stored for the receiver. The shared reference
 * field is reassigned by most methods, so it only holds whichever node was set last.
 */
package com.velrirel.wl11270.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.velrirel.wl11270.R
import com.velrirel.wl11270.adapter.MessageAdapter
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.ActivityChatBinding
import com.velrirel.wl11270.models.chatModels.APIService
import com.velrirel.wl11270.models.chatModels.Chat
import com.velrirel.wl11270.models.chatModels.ChatUser
import com.velrirel.wl11270.models.chatModels.Client
import com.velrirel.wl11270.models.chatModels.Data
import com.velrirel.wl11270.models.chatModels.MyResponse
import com.velrirel.wl11270.models.chatModels.Sender
import com.velrirel.wl11270.models.chatModels.Token
import de.hdodenhof.circleimageview.CircleImageView
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.TextView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import java.util.Locale

class ChatMessageActivity : BaseActivity() {
    val TAG = "ChatActivity"
    lateinit var binding: ActivityChatBinding
    lateinit var currentUser: FirebaseUser
    lateinit var reference: DatabaseReference
    lateinit var secondaryDatabase: FirebaseDatabase
    lateinit var seenListener: ValueEventListener
    lateinit var userListener: ValueEventListener
    /**
     * Nullable so readMessages can tell whether an earlier messages listener exists, and so
     * onDestroy can skip removal when none was ever added.
     */
    var messagesListener: ValueEventListener? = null
    lateinit var chatList: ArrayList<Chat>
    lateinit var apiService: APIService
    var receiverId: String = ""
    /**
     * Set true by the send button and reset to false once the sender's node has been read, so each
     * click produces at most one push notification.
     */
    var notify: Boolean = false
    var fontColor: String = ""
    var cardProviderId = ""

    /**
     * These views are shared by every instance of the activity, and init overwrites them on each
     * creation, so they always point at the most recently created screen.
     */
    companion object {
        lateinit var tvUserName: TextView
        lateinit var tvTypingStatus: TextView
        lateinit var ivProfile: CircleImageView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        val toolbar = binding.toolbar.toolbar
        toolbar.setBackgroundDrawable(CommonMethod.getThemeColorGradient(this@ChatMessageActivity))
        binding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        tvUserName = binding.toolbar.tvUsername
        tvTypingStatus = binding.toolbar.typingStatus
        ivProfile = binding.toolbar.ivOrgProfile

        // The saved theme colour must exist and be in a format Color.parseColor accepts; otherwise
        // the !! or parseColor throws and onCreate fails.
        binding.relBottom.setBackgroundColor(Color.parseColor(CommonMethod.getSharedPreferences(this@ChatMessageActivity, "firstThemeColor")!!))
        apiService = Client.getClient("https://fcm.googleapis.com/").create(APIService::class.java)

        // The partner's uid is a required extra; launching without it throws here.
        receiverId = intent.getStringExtra("firebaseUserID")!!

        // A signed-in Firebase user is required, since every later read and write is keyed by this
        // uid.
        currentUser = FirebaseAuth.getInstance().currentUser!!
        Log.e(TAG, "currentUser: " + currentUser)
        secondaryDatabase =
            FirebaseDatabase.getInstance(CommonMethod.getFirebaseChatApp(this@ChatMessageActivity))
        reference = secondaryDatabase.getReference("Users").child(receiverId)
        // This listener is persistent: it fires once with the current value and again on each
        // change. onDestroy removes it.
        userListener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // If the partner's node does not exist the value is null and !! throws. The
                    // catch below swallows it, so the toolbar is left unchanged and readMessages
                    // is not called.
                    val user: ChatUser = dataSnapshot.getValue(ChatUser::class.java)!!
                    tvUserName.text = user.userName
                    if (user.profileImageURL == "default") {
                        ivProfile.setImageResource(R.drawable.profile_normal)
                    } else {
                        //  and put it in the ImageView
                        Glide.with(applicationContext)
                            .load(user.profileImageURL)
                            .into(ivProfile)
                    }
                    // Priority is typing, then online, then last seen. An offline partner with an
                    // empty lastSeen leaves the previous status text in place.
                    if (user.typingTo == currentUser.uid) {
                        tvTypingStatus.text = getString(R.string.typing)
                    } else {
                        if (user.status == "online") {
                            tvTypingStatus.text = getString(R.string.online)
                        } else {
                            if (!TextUtils.isEmpty(user.lastSeen)) {
                                val calendar = Calendar.getInstance(Locale.ENGLISH)
                                // lastSeen holds epoch milliseconds as a string. A non-numeric
                                // value throws NumberFormatException, which the surrounding catch
                                // absorbs.
                                calendar.timeInMillis = user.lastSeen.toLong()
                                val dateTime = CommonMethod.getFormattedDateFromTimestamp(
                                    calendar.timeInMillis
                                )
                                tvTypingStatus.text = getString(R.string.last_seen_at) + " " + dateTime
                            }
                        }
                    }
                    val myId: String = currentUser.uid
                    // This runs on every change to the partner's node, such as each typing toggle.
                    // The messages subscription is therefore rebuilt that often.
                    readMessages(myId, receiverId, user.profileImageURL)

                } catch (e: java.lang.Exception) {
                    Log.e(TAG, "init addValueEventListener: " + e)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        })

        binding.btnSend.setOnClickListener {
            notify = true
            val msg = binding.textSend.getText().toString()
            val trimmedMsg = msg.trim()
            // The timestamp is taken at click time and stored as a string of epoch milliseconds,
            // the same form lastSeen uses.
            val timestamp = System.currentTimeMillis().toString()
            // Trimming makes whitespace-only input count as empty; input "  hi " is sent as "hi".
            if (trimmedMsg != "") {
                val myId = currentUser.uid
                sendMessage(myId, receiverId, trimmedMsg, timestamp)
            } else {
                Toast.makeText(
                    this@ChatMessageActivity,
                    getString(R.string.you_cant_send_empty_message),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            // The input is cleared in both branches. The cleared text fires onTextChanged with
            // blank text, which writes typingTo back to "noOne".
            binding.textSend.setText("")
        }

        binding.textSend.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every keystroke writes typingTo on the user's own node: receiverId while the text is
            // non-blank, "noOne" when it is blank. The partner's screen compares this value with
            // its own uid to show the typing label.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().trim().length == 0) {
                    checkTypingStatus("noOne")
                } else {
                    checkTypingStatus(receiverId)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        setRecyclerView()
    }

    private fun setRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        val linearLayoutManager =
            LinearLayoutManager(applicationContext)
        // Stacking from the end anchors the list at the bottom, so the newest messages are visible
        // first.
        linearLayoutManager.setStackFromEnd(true)
        binding.recyclerView.setLayoutManager(linearLayoutManager)
    }

    private fun sendMessage(sender: String, receiver: String, message: String, timestamp: String) {
        val databaseReference: DatabaseReference = secondaryDatabase.reference
        val hashMap = HashMap<String, Any?>()
        hashMap["sender"] = sender
        hashMap["receiver"] = receiver
        hashMap["message"] = message
        hashMap["isseen"] = false
        hashMap["time"] = timestamp
        // push() makes a unique, time-ordered key on the client. The same key is reused below as
        // the entry under both users' Chatlist nodes.
        val key = databaseReference.child("Chats").push().key
        databaseReference.child("Chats").child(key!!).setValue(hashMap)
            .addOnSuccessListener { Log.e(TAG, "Chat Entry ") }
        Log.e("chatlistAutoKey", key)
        //create chatlist
        val reference: DatabaseReference = secondaryDatabase.getReference("Chatlist").child(currentUser.uid).child(receiverId)

        // The single read only triggers the write. Storing the value 1 under the message key
        // records the key, and doing this in both directions lets each user's Chatlist name the
        // other.
        reference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                reference.child(key).setValue(1)
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
        val referenceReceive: DatabaseReference = secondaryDatabase.getReference("Chatlist")
            .child(receiverId).child(currentUser.uid)

        referenceReceive.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                referenceReceive.child(key).setValue(1)
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
        // The sender's own node is read to get a display name for the notification body.
        val msgRef: DatabaseReference = secondaryDatabase.getReference("Users").child(currentUser.uid) //fetch my data using sender id

        msgRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // If the user's own node is missing, !! throws inside this callback with no catch
                // around it.
                val user: ChatUser = dataSnapshot.getValue(ChatUser::class.java)!!

                if (notify) {
                    sendNotification(receiver, user.userName, message)
                }
                notify = false
            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        })
    }

    private fun sendNotification(
        receiver: String,
        username: String?,
        message: String
    ) {
        val tokens: DatabaseReference = secondaryDatabase.getReference("Tokens")

        // Ordering by key and matching the receiver uid selects at most the one child keyed by
        // that uid. When no token is stored the loop runs zero times and no push is sent.
        val query: Query = tokens.orderByKey().equalTo(receiver)

        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                for (snapshot in dataSnapshot.children) {
                    val token: Token = snapshot.getValue(Token::class.java)!!
                    val data: Data = Data()
                    data.user = currentUser.uid
                    data.icon = (R.drawable.profile_normal)
                    data.title = ("New Message")
                    // Username "u1" and message "hi" give the body "u1: hi". A null username is
                    // concatenated as "null".
                    data.body = (username + ": " + message)
                    data.sented = (receiverId)
                    data.notification_type = ("801")
                    val sender: Sender = Sender()
                    sender.data = (data)
                    sender.to = token.token
                    // The request is queued asynchronously, and both the response and any failure
                    // are ignored.
                    apiService.sendNotification(sender)
                            .enqueue(object : Callback<MyResponse> {
                                override fun onResponse(
                                    call: Call<MyResponse>,
                                    response: Response<MyResponse>
                                ) {

                                }

                                override fun onFailure(
                                    call: Call<MyResponse>,
                                    t: Throwable
                                ) {

                                }

                            })
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * The whole Chats node is downloaded on each change and filtered on the client.
     */
    private fun readMessages(myid: String, userid: String, imageurl: String) {
        chatList = ArrayList()
        reference = secondaryDatabase.getReference("Chats")
        // Each change to the partner's node reads the messages again, so the earlier listener goes first.
        messagesListener?.let { reference.removeEventListener(it) }
        messagesListener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // Clearing first makes each snapshot rebuild the list from scratch, so earlier
                    // snapshots leave no duplicates.
                    chatList.clear()
                    for (snapshot in dataSnapshot.children) {
                        val chat: Chat = snapshot.getValue(Chat::class.java)!!
                        // Both directions are kept. With myid A and userid B, messages A→B and B→A
                        // are kept and A→C is dropped.
                        if (chat.receiver == myid && chat.sender == userid ||
                                chat.receiver == userid && chat.sender == myid) {
                            chatList.add(chat)
                            Log.e("receiver", chat.receiver)
                            Log.e("sender", chat.sender)
                        }
                        // A fresh adapter is attached for each child, so the adapter set last
                        // holds the full filtered list.
                        val messageAdapter =
                            MessageAdapter(
                                chatList, imageurl,
                                this@ChatMessageActivity
                            )
                        binding.recyclerView.setAdapter(messageAdapter)
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, "readMessages: " + e)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.e("receiver", databaseError.toString())
            }
        })
    }

    private fun seenMessage(userid: String) {
        reference = secondaryDatabase.getReference("Chats")
        // While the screen is resumed, every change under Chats marks the partner's messages to
        // this user as seen. updateChildren changes only isseen and leaves the other fields alone.
        seenListener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                for (snapshot in dataSnapshot.children) {
                    val chat: Chat = snapshot.getValue(Chat::class.java)!!
                    if (chat.receiver.equals(currentUser.uid) && chat.sender.equals(userid)) {
                        val hashMap = HashMap<String, Any>()
                        hashMap["isseen"] = true
                        snapshot.ref.updateChildren(hashMap)
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Besides writing typingTo, this reassigns the shared reference field to the user's own node.
     */
    private fun checkTypingStatus(typing: String) {
        reference = secondaryDatabase.getReference("Users").child(currentUser.uid)
                .apply {
                    val hashMap = HashMap<String, Any>()
                    hashMap["typingTo"] = typing
                    updateChildren(hashMap)
                }
    }

    override fun onResume() {
        super.onResume()
        // A new seen listener is added on each resume and removed in onPause. Because onResume
        // always precedes onPause, seenListener is initialised by the time it is removed.
        seenMessage(receiverId)
        status("online")
    }

    override fun onPause() {
        super.onPause()
        secondaryDatabase.getReference("Chats").removeEventListener(seenListener)
        status("offline")
        // Resetting typingTo stops the partner from seeing the typing label after this user leaves
        // the screen.
        checkTypingStatus("noOne")
    }

    /**
     * lastSeen is refreshed on both online and offline, so the partner's last-seen time is the
     * latest status change.
     */
    private fun status(status: String) {
        val timestamp = System.currentTimeMillis().toString()
        reference = secondaryDatabase.getReference("Users").child(currentUser.uid)

        val hashMap = HashMap<String, Any>()
        hashMap["status"] = status
        hashMap["lastSeen"] = timestamp
        reference.updateChildren(hashMap)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listeners are removed through new references to the same paths. Realtime Database
        // matches listeners by path, so the originals are detached.
        secondaryDatabase.getReference("Users").child(receiverId).removeEventListener(userListener)
        messagesListener?.let { secondaryDatabase.getReference("Chats").removeEventListener(it) }
    }

    /**
     * Nothing happens here when connectivity returns.
     */
    override fun internetAvailable() {
    }


}
