/*
 * Shares install state across the product screens and steps through the chosen products one at a
 * time. startLoop resets the index and calls nextProduct, which opens the screen for the current
 * product's id and then advances. Each later call moves on, until the list runs out and success is
 * posted. availableProducts hides the products the vehicle already has.
 */
package com.melratec.installer.products

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.fenlevan.braviria.data.models.models.installer.InstallerVehicleProducts
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerRegisterRepositoryInterface

class SharedInstallProductsViewModel: ViewModel() {
    var currentProductIndex = 0
    lateinit var repository: InstallerRegisterRepositoryInterface

    val success = MutableLiveData<Boolean>()

    var searchByRegistration: Boolean = false
    var showRecaptcha: Boolean = false
    val registration = MutableLiveData<String>()

    var products: List<Product> = emptyList()
    var selectedProducts: List<Product> = emptyList()

    var userId: Long = 0
    var customerId: Long = 0
    var vehicleId: Long = 0
    var unitId: Long? = null

    fun startLoop(navController: NavController) {
        currentProductIndex = 0
        nextProduct(navController)
    }

    // Opens the screen for the next selected product, or signals success once all are done
    fun nextProduct(navController: NavController) {
        // Ids 0, 1 and 2 open the find-unit, Series X and DNA screens. Any other id opens nothing,
        // but the index still moves past it. With ids [1, 2], three calls open Series X, then DNA,
        // then post success.
        when(selectedProducts.getOrNull(currentProductIndex)?.id) {
            0L ->
                navController.navigate(
                    R.id.installerFindUnitFragment
                )
            1L ->
                navController.navigate(
                    R.id.installerNewSeriesXFragment
                )
            2L ->
                navController.navigate(
                    R.id.installerNewDNAFragment
                )
            null -> success.postValue(true)
        }
        currentProductIndex++
    }

    fun availableProducts(vehicleProducts: InstallerVehicleProducts): List<Product> {
        // Id 0 is dropped when unit is true, 1 when seriesX is true and 2 when dna is true; every
        // other id stays.
        return products.filter {
            when(it.id) {
                0L -> !vehicleProducts.unit
                1L -> !vehicleProducts.seriesX
                2L -> !vehicleProducts.dna
                else -> true
            }
        }
    }
}
