/*
 * Turns an APIResponse into a list of coupons for a success callback. The handler reads the
 * "coupon" entry of the response data. Because the expected class is fixed to List, it takes the
 * list branch and finds the element class from the type of GetCouponsCouponListType. It then
 * converts the JSON array either as raw values or by building each element through reflection. Any
 * exception during parsing is printed and leaves the result null, and success is then skipped.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.Coupon
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getFloatOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.util.toList
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements the function type (APIResponse) -> Unit, so an instance can be passed wherever a
 * response callback is expected; success receives only non-null lists.
 */
internal class CouponsResponseHandler(private val success: (List<Coupon>) -> Unit): (APIResponse) -> Unit  {

    override fun invoke(it: APIResponse) {
        // Stays null unless a branch completes its assignment, which is what the final return test
        // relies on.
        var result: List<Coupon>? = null
        it.data?.let { data ->
             if (data!!.has("coupon")) {
                try {
                    // Reads the value in the form of the expected result type
                    val kClass: KClass<*> = List::class
                    // List::class differs from each class tested before the List branch, so that
                    // branch is the one taken.
                    if (kClass == Int::class) { result = data.getIntOrNull("coupon") as List<Coupon>? }
                    else  if (kClass == String::class) { result = data.getStringOrNull("coupon") as List<Coupon>? }
                    else  if (kClass == Boolean::class) { result = data.getBooleanOrNull("coupon") as List<Coupon>? }
                    else  if (kClass == Long::class) { result = data.getLongOrNull("coupon") as List<Coupon>? }
                    else  if (kClass == Double::class) { result = data.getDoubleOrNull("coupon") as List<Coupon>? }
                    else  if (kClass == Float::class) { result = data.getFloatOrNull("coupon") as List<Coupon>? }
                    else  if (kClass == List::class) {
                        val type: Type = GetCouponsCouponListType().type
                        var clazzGeneric: Class<*>? = null
                        if (type is ParameterizedType) {
                            val typeArguments = type.actualTypeArguments
                            val genericClassName = typeArguments.first()
                            // Strips the wildcard prefix from the printed type argument, e.g. '?
                            // extends com.fenlevan.braviria.data.models.Coupon' becomes
                            // 'com.fenlevan.braviria.data.models.Coupon', which Class.forName can
                            // load.
                            clazzGeneric = Class.forName(genericClassName.toString().replace("? extends ", ""))
                        }
                        // Throws NullPointerException when the type was not parameterized; the
                        // catch below handles it and result stays null.
                        clazzGeneric!!
                        val jsonList: JSONArray? = data.getJSONArrayOrNull("coupon")
                        // Any element class whose name contains Int or String, such as
                        // java.lang.Integer, keeps the array's raw values; the cast to
                        // List<Coupon> checks only the List type, not the elements.
                        if (clazzGeneric.name.contains("Int")) { result = jsonList?.toList<Any?>() as List<Coupon>? }
                        else  if (clazzGeneric.name.contains("String")) { result = jsonList?.toList<Any?>() as List<Coupon>? }
                        else {
                            // Builds each element through the last public constructor of the element class
                            result = jsonList?.toList<Any?>()?.map { clazzGeneric.getConstructors().last().newInstance(it) } as List<Coupon>?
                        }
                    }
                    else if (kClass == JSONObject::class) { result = data.getJSONOrNull("coupon") as List<Coupon>? }
                    else if (kClass == JSONArray::class) { result = data.getJSONArrayOrNull("coupon") as List<Coupon>? }
                    else {
                        val json: JSONObject? = data.getJSONOrNull("coupon")
                        if (List::class.java.superclass == Model::class.java && json != null ) {
                            result = List::class.java.getConstructors().last().newInstance(json) as List<Coupon>?
                        } else {
                            val aux = data.get("coupon")
                            result = if (aux is List<*>) aux as List<Coupon>? else null
                        }
                    }
                } catch (e: Exception) {
                    val className = List::class.java.name
                    println("Error on $className, coupon")
                    e.printStackTrace()
                }
            }
        }
        // Returns without a callback if data was null, had no "coupon" key, or parsing failed,
        // because result is still null in each of those cases.
        success(result ?: return)
    }
}
