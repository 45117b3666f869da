/*
 * Shows a dialog for searching postal codes. Each edit of the input field queries postDao with a
 * wildcard pattern, refills postBeans and refreshes the adapter that renders that list. One
 * inflated empty view holds two messages. The watcher toggles them so that an empty field prompts
 * for input, while a non-empty field with no matches reports no data. Tapping a row opens a copy
 * dialog with that row's zip code and joined address.
 */
package com.p435465329.rxk.postcode

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.p435465329.rxk.R
import com.p435465329.rxk.db.PostDao
import com.p435465329.rxk.db.PostDataRoom
import com.p435465329.rxk.utils.DialogUtil
import com.p435465329.rxk.utils.QMUIDisplayHelper

class PostDialog(context: Context) : Dialog(context, R.style.customDialog) {

    internal val adapter = PostAdapter()
    internal val postBeans: MutableList<PostBean> = arrayListOf()
    /**
     * Created on first access, which happens at the first non-empty text change, not when the
     * dialog opens.
     */
    internal val postDao: PostDao by lazy {
        PostDataRoom.getInstance(context.applicationContext).postDao()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.post_dialog)
        // Width wraps the content and height is fixed at two thirds of the screen, e.g. a 2400 px
        // screen gives 1600 px.
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            QMUIDisplayHelper.getScreenHeight(context) * 2 / 3
        )
        // With outside touches ignored, the cancel button and the back key are what close the
        // dialog.
        setCanceledOnTouchOutside(false)
        val recycler = findViewById<RecyclerView>(R.id.post_code_recycler)
        recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        val emptyView = layoutInflater.inflate(R.layout.post_empty, recycler, false)
        val noInput = emptyView.findViewById<TextView>(R.id.no_input)
        val noData = emptyView.findViewById<TextView>(R.id.no_data)
        // Until text is typed, the empty view shows only the no-input prompt.
        noData.visibility = View.GONE
        recycler.adapter = adapter
        adapter.setEmptyView(emptyView)
        adapter.setNewInstance(postBeans)
        findViewById<EditText>(R.id.dialog_post_code_val)?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    postBeans.clear()
                    adapter.notifyDataSetChanged()
                    noInput.visibility = View.VISIBLE
                    noData.visibility = View.GONE

                } else {
                    // The adapter shows the empty view only while postBeans is empty, so this
                    // no-data message appears only when the query finds nothing.
                    noInput.visibility = View.GONE
                    noData.visibility = View.VISIBLE
                    postBeans.clear()
                    // The lookup runs on this thread on every text change, and the typed text is
                    // trimmed and wrapped in % wildcards before it goes to getByLike.
                    postBeans.addAll(postDao.getByLike("%" + s.toString().trim() + "%"))
                    adapter.notifyDataSetChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        findViewById<Button>(R.id.dialog_negative)?.setOnClickListener { dismiss() }

        adapter.setOnItemClickListener { adapter, view, position ->
            postBeans.getOrNull(position) ?: return@setOnItemClickListener
            DialogUtil.showCopyDialog(
                context,
                context.getString(R.string.post_code),
                postBeans[position].zipCode,
                postBeans[position].province + postBeans[position].city + postBeans[position].county
            )


        }
    }
}
