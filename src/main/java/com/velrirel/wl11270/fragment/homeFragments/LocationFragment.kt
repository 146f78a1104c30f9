/*
 * Shows one branch's location as a map marker and an address line, taking a BranchLocationDetail
 * from the fragment arguments. When the coarse location permission check passes, init reads the
 * argument and picks a map, address-only or no-data layout. If a longitude is present, setMapData
 * builds the location callback and the settings request, and startLocationUpdates then checks the
 * device settings and subscribes that callback. Each location result is reverse-geocoded into a
 * marker title and address label, while mMap arrives asynchronously through onMapReady and
 * onDestroyView unsubscribes the callback.
 */
package com.velrirel.wl11270.fragment.homeFragments

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson
import com.velrirel.wl11270.R
import com.velrirel.wl11270.activity.HomeActivity
import com.velrirel.wl11270.constants.CommonMethod
import com.velrirel.wl11270.databinding.FragmentLocationBinding
import com.velrirel.wl11270.fragment.BaseFragment
import com.velrirel.wl11270.models.BranchLocationDetail
import java.io.IOException
import java.text.DateFormat
import java.util.Date
import java.util.Objects

class LocationFragment : BaseFragment(), OnMapReadyCallback {

    lateinit var fragmentBinding: FragmentLocationBinding
    var TAG = "LocationFragment"
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    var mSettingsClient: SettingsClient? = null
    lateinit var mLocationRequest: LocationRequest
    var mLocationSettingsRequest: LocationSettingsRequest? = null
    lateinit var mLocationCallback : LocationCallback
    lateinit var marker: Marker
    /**
     * Set only inside the callback, and only when the branch lacks either stored coordinate.
     */
    lateinit var mCurrentLocation : Location
    lateinit var mLastUpdateTime : String
    var mRequestingLocationUpdates = false
    private val appPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * Replaced in init by the Serializable argument stored under the key "branchLocationList".
     */
    var branchLocationModel = BranchLocationDetail()
    lateinit var branchLocationList: ArrayList<BranchLocationDetail>
    var mapLatitude = 0.0
    var mapLongitude = 0.0
    lateinit var mMap: GoogleMap
    /**
     * Holds the last geocoded address and matches what txtCurrentLocation shows after a plotted
     * result.
     */
    lateinit var final_location: String
    lateinit var addressList: List<Address>
    /**
     * Read from shared preferences in init and passed to Color.parseColor, so it must be a colour
     * string such as "#FF0000" or parseColor throws IllegalArgumentException.
     */
    var fontColor = ""

    override fun frgInternetAvailable() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is created before loadData because every branch of loadData writes to its
        // views.
        fragmentBinding = FragmentLocationBinding.inflate(inflater, container, false)
        loadData()
        return fragmentBinding.root
    }

    private fun loadData() {
        // init and startLocationUpdates run only when this check returns true; otherwise the
        // message below is shown and no location work starts for this view.
        if (CommonMethod.checkAndRequestPermission(appPermissions, requireActivity())) {
            init()
            startLocationUpdates()
        } else {
            fragmentBinding.llMapData.visibility = View.GONE
            fragmentBinding.layoutAddress.visibility = View.GONE
            fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
            fragmentBinding.tvNoDataFound.text = "Please enable location permission from device Settings."
        }
    }

    private fun init() {
        // Clears the shared HomeActivity flag each time the location data is loaded.
        HomeActivity.isLocationAllowed = false
        // requireNonNull throws NullPointerException when the key is absent, so the fragment needs
        // arguments like those newInstance sets.
        arguments?.getSerializable("branchLocationList").let {
            branchLocationModel = Objects.requireNonNull(it) as BranchLocationDetail
        }

        if (branchLocationModel != null) {
            fragmentBinding.txtCurrentLocation.text= branchLocationModel.address
            // The !! throws if the preference returns null.
            fontColor = CommonMethod.getSharedPreferences(requireActivity(), "fontColor")!!
            fragmentBinding.tvHeader.setTextColor(Color.parseColor(fontColor))
            fragmentBinding.tvHeader.setBackgroundDrawable(
                CommonMethod.getThemeColorGradient(
                    requireActivity()
                )
            )
            // The map is a child fragment in this layout, and getMapAsync reports back through
            // onMapReady later, so mMap may still be unset when early location results arrive.
            val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            mapFragment?.getMapAsync(this)

            fragmentBinding.txtClickHereToStart.setPaintFlags(fragmentBinding.txtClickHereToStart.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            // Only longitude is tested to choose the layout. For example, longitude "72.8" shows
            // map and address, longitude "" with address "12 Main St" shows the address only, and
            // both empty show the no-records text.
            if (!TextUtils.isEmpty(branchLocationModel.longitude)){
                setMapData(branchLocationDetailsModel = branchLocationModel)
                fragmentBinding.llMapData.visibility = View.VISIBLE
                fragmentBinding.layoutAddress.visibility = View.VISIBLE
                fragmentBinding.txtClickHereToStart.visibility = View.VISIBLE
                fragmentBinding.tvNoDataFound.visibility = View.GONE
            }
            else  if (!TextUtils.isEmpty(branchLocationModel.address)){
                Log.e(TAG, "Local_address")
                fragmentBinding.llMapData.visibility = View.GONE
                fragmentBinding.layoutAddress.visibility = View.VISIBLE
                fragmentBinding.txtClickHereToStart.visibility = View.VISIBLE
                fragmentBinding.tvNoDataFound.visibility = View.GONE
                fragmentBinding.txtCurrentLocation.text= branchLocationModel.address
            }else{
                fragmentBinding.llMapData.visibility = View.GONE
                fragmentBinding.layoutAddress.visibility = View.GONE
                fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
                fragmentBinding.tvNoDataFound.text = getString(R.string.no_records_found)
            }
            // The raw coordinate strings fill the %s slots, so latitude "19.07" and longitude
            // "72.87" give q=loc:19.07,72.87, which ACTION_VIEW hands to whatever app handles the
            // URL.
            fragmentBinding.txtClickHereToStart.setOnClickListener {
                val uri = String.format(
                    "http://maps.google.com/maps?q=loc:%s,%s",
                    branchLocationModel.latitude,
                    branchLocationModel.longitude
                )
                Log.e(TAG, "direction url: $uri")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                startActivity(intent)
            }
        }else{
            fragmentBinding.llMapData.visibility = View.GONE
            fragmentBinding.layoutAddress.visibility = View.GONE
            fragmentBinding.tvNoDataFound.visibility = View.VISIBLE
            fragmentBinding.tvNoDataFound.text = getString(R.string.no_records_found)
        }


    }

    private fun setMapData(branchLocationDetailsModel: BranchLocationDetail) {
        // Both clients are created only here, so startLocationUpdates and onDestroyView depend on
        // this method having run.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())  // Get fusedLocationProviderClient
        mSettingsClient = LocationServices.getSettingsClient(requireActivity())

        mLocationCallback =object : LocationCallback(){
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val lat: Double
                val lng: Double
                if (!TextUtils.isEmpty(branchLocationDetailsModel.latitude) && !TextUtils.isEmpty(branchLocationDetailsModel.longitude)){
                    lat = branchLocationDetailsModel.latitude.toDouble()
                    lng = branchLocationDetailsModel.longitude.toDouble()
                }else{
                    // Used only when the branch has no usable coordinates, so the marker then
                    // follows the device.
                    mCurrentLocation = locationResult.lastLocation
                    mLastUpdateTime = DateFormat.getTimeInstance().format( Date())
                    lat = mCurrentLocation.latitude
                    lng = mCurrentLocation.longitude
                }

                try {
                    // Location results can arrive after the fragment is detached or before the map
                    // is ready. Geocoder needs the activity as its context, so nothing is plotted then.
                    if (isAdded && activity!= null && ::mMap.isInitialized) {
                        val currentLocation = LatLng(lat, lng)
                        val geocoder = Geocoder(activity)
                        // This may return an empty list, which formatAddress turns into "". A
                        // geocoder service failure raises IOException and skips the marker and
                        // label update.
                        addressList = geocoder.getFromLocation(lat, lng, 1)
                        val address = formatAddress(addressList)
                        Log.e(
                            "ContentValues",
                            "getAddressList: " + Gson().toJson(addressList)
                        )

                        // Each result moves the one marker.
                        if (::marker.isInitialized) marker.remove()
                        marker =
                            mMap.addMarker(
                                MarkerOptions().icon(
                                    BitmapDescriptorFactory.fromResource(
                                        R.drawable.ic_marker
                                    )
                                ).position(currentLocation).title(address)
                            )!!
                        marker.isDraggable = false
                        // The final moveCamera call leaves the camera centred on the point at zoom
                        // 12, whatever the animation had reached.
                        mMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                currentLocation,
                                12.0f
                            )
                        )
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation))
                        final_location = address
                        // Overwrites the branch address set in init, including with "" when
                        // geocoding finds no match.
                        fragmentBinding.txtCurrentLocation.text= final_location
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 12f))
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // The request keeps default intervals and sets only high-accuracy priority, and the
        // settings request built from it is what startLocationUpdates checks.
        mRequestingLocationUpdates = false
        mLocationRequest = LocationRequest()
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest)
        mLocationSettingsRequest = builder.build()
    }

    /**
     * Reads only the first Address and appends each non-empty field with a trailing comma, placing
     * countryName last. For example, featureName "5", locality "Pune" and country "India" give
     * "5,Pune,India", an empty country leaves "5,Pune," and an empty list gives "".
     */
    internal fun formatAddress(addressList: List<Address>):String {
        var currentAddress = ""
        if (addressList.isNotEmpty()){
            if (!TextUtils.isEmpty(addressList.get(0).featureName)){
                currentAddress = currentAddress + addressList.get(0).featureName + ","
            }
            if (!TextUtils.isEmpty(addressList.get(0).subLocality)) {
                currentAddress = currentAddress + addressList.get(0).subLocality + ","
            }
            if (!TextUtils.isEmpty(addressList.get(0).locality)) {
                currentAddress = currentAddress + addressList.get(0).locality + ","
            }
            if (!TextUtils.isEmpty(addressList.get(0).adminArea)) {
                currentAddress = currentAddress + addressList.get(0).adminArea + ","
            }
            if (!TextUtils.isEmpty(addressList.get(0).countryName)) {
                currentAddress = currentAddress + addressList.get(0).countryName
            }
        }
        return currentAddress
    }

    /**
     * getMapAsync is called only from init, which loadData runs only after the permission check
     * returns true.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Turns on the device-location layer and its button, separate from the branch marker that
        // the callback draws.
        mMap.isMyLocationEnabled = true
        mMap.uiSettings.isMyLocationButtonEnabled = true
        mMap.uiSettings.isZoomControlsEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Updates run from onCreateView until the view goes.
        if (::mLocationCallback.isInitialized) mFusedLocationClient.removeLocationUpdates(mLocationCallback)
    }

    private fun startLocationUpdates() {
        Log.e(TAG, "startLocationUpdates")
        // The settings client only exists once map data has been set up
        mSettingsClient?.checkLocationSettings(mLocationSettingsRequest)
            ?.addOnSuccessListener(
                OnSuccessListener<LocationSettingsResponse>{ response ->
                    Log.e(TAG, "All location settings are satisfied.")
                    // Results are delivered on the current thread's looper, so the callback's view
                    // and map updates run on that thread.
                    mFusedLocationClient.requestLocationUpdates(
                        mLocationRequest, mLocationCallback,
                        Looper.myLooper()
                    )
                })
            ?.addOnFailureListener { e ->
                    val exception=e as ApiException
                    when(exception.statusCode){
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> Log.e(TAG, "Location settings are not satisfied. Attempting to upgrade location settings ")
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Log.e(TAG, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.")
                    }
                }

    }

    companion object {
        /**
         * Stores the detail under the exact key init reads, so building the fragment this way
         * satisfies the requireNonNull there.
         */
        fun newInstance(branchLocationModel: BranchLocationDetail) = LocationFragment().apply {
            arguments = Bundle().apply {
                putSerializable("branchLocationList", branchLocationModel)

            }
        }
    }
}
