/*
 * Maps each backup scope to its service ids; All holds every id of Files, Messages and Contact.
 */
package com.minonia.mobilecomponents.android.backup

sealed class ServiceType(val serviceIds: List<Long>){
    object All: ServiceType(listOf(2,4,8,1,16,32,64))
    object Files: ServiceType(listOf(4,16,32,64))
    object Messages: ServiceType(listOf(8L,1L))
    object Contact: ServiceType(listOf(2))
}
