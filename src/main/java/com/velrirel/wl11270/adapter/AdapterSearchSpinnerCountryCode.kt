/*
 * Backs a country-code spinner from the list given to the constructor. The closed spinner shows a
 * row inflated from the layout passed as resource, while the open list shows a plain TextView
 * built in code. Both views index that list directly by position.
 */
package com.velrirel.wl11270.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.velrirel.wl11270.R
import com.velrirel.wl11270.models.Countries

class AdapterSearchSpinnerCountryCode(
    private val mContext: Context,
    resource: Int,
    objects: ArrayList<Countries>
) :
    ArrayAdapter<Countries?>(mContext, resource, 0, objects) {
    private val mInflater: LayoutInflater
    private val mResource: Int = resource
    private val items: ArrayList<Countries> = objects

    /**
     * Ignores convertView and builds a new TextView on each call. The text is the calling code, a
     * space, then the name, so code "+1" and name "Canada" read "+1 Canada".
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = TextView(mContext)
        view.text = items[position].callingCode + " " + items[position].countryName
        return view
    }



    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }


    /**
     * Inflates a fresh row on every call, so rows are never recycled. Code "+1" and name "Canada"
     * give " (+1)Canada", with no space before the name.
     */
    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = mInflater.inflate(mResource, parent, false)
        val country: Countries = items[position]

        val code = view.findViewById<TextView>(R.id.txt_country_code) // country code
        val name = view.findViewById<TextView>(R.id.txt_CountryName)

        // calling code and country name are shown together in one view
        code.text = " (" + country.callingCode + ")" + country.countryName
        return view
    }

    /**
     * Runs after the property initializers and before any view is requested, so mInflater is set
     * by the time createItemView uses it.
     */
    init {
        mInflater = LayoutInflater.from(mContext)
    }
}
