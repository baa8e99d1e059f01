/*
 * Turns one JSON object into a coupon record with five nullable fields: couponId, couponName,
 * couponCode, message and redeemed. Each property initializer first checks that its key exists,
 * then calls a local reader that walks a fixed chain of class comparisons. Because the declared
 * type is a constant, the first matching test decides which typed getter from the data util
 * helpers reads the value. The per-field TypeRef classes are consulted only on the list branch, to
 * learn the element type. All reads happen during construction, in declaration order, and the
 * properties are plain vars that later assignments can change.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getFloatOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.util.toList
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

// Every field is read once from the given JSON; a missing key or a failed read leaves it null.
class Coupon(json: JSONObject): Model(json) {
	/**
	 * For couponId the declared type is Int, so the second test below matches and the value comes
	 * from getIntOrNull; the safe cast as? Int turns any non-Int result into null instead of
	 * throwing.
	 */
	var couponId: Int? = if(json.has("couponId")){
			fun getValueFromJSON() : Int? {
				try{
					// Every test compares KClass constants, so exactly one branch runs: the first
					// one whose right-hand class equals the property's declared type.
					if(Int::class == String::class) {
						return json.getStringOrNull("couponId") as? Int
					} else if (Int::class == Int::class) {
						return json.getIntOrNull("couponId") as? Int
					} else if (Int::class == Boolean::class) {
						return json.getBooleanOrNull("couponId") as? Int
					} else if (Int::class == Long::class) {
						return json.getLongOrNull("couponId") as? Int
					} else if (Int::class == Double::class) {
						return json.getDoubleOrNull("couponId") as? Int
					} else if (Int::class == Float::class) {
						return json.getFloatOrNull("couponId") as? Int
					} else if (Int::class == List::class) {
						// List branch: the TypeRef subclass supplies a Type. If that Type is
						// parameterized, its first type argument names the element class.
						// Otherwise the null result makes !! throw, and the catch below turns that
						// into a logged null.
						val c: Class<*> = CouponIntTypeRef().type.let {
							return@let if (it is ParameterizedType) {
								// The replace strips a wildcard prefix, so "? extends
								// java.lang.String" becomes "java.lang.String" before
								// Class.forName loads it; a name that cannot be loaded throws and
								// is caught below.
								Class.forName(it.actualTypeArguments.first().toString().replace("? extends ", ""))
							} else {
								null
							}
						}!!
						return json.getJSONArrayOrNull("couponId").run {
							// The element kind is chosen by substring on the class name. A name
							// containing "Int", such as java.lang.Integer, gives a list of Int;
							// one containing "String" gives strings; anything else is treated as
							// an array of JSON objects.
							return@run if (c.name.contains("Int")) {
								this?.toList<Int>()
							} else if (c.name.contains("String")) {
								this?.toList<String?>()
							} else {
								val l = this?.toList<JSONObject>()
								l?.map {
									// Each object is passed to the last constructor in the element
									// class's constructors array; if that constructor does not
									// take a single JSONObject, newInstance throws and the whole
									// field becomes null.
									c.constructors.last().newInstance(it)
								}
							}
						} as? Int
					} else if (Int::class == JSONObject::class) {
						// JSONObject and JSONArray fields take the nested value as stored, without
						// conversion.
						return json.getJSONOrNull("couponId") as? Int
					} else if (Int::class == JSONArray::class) {
						return json.getJSONArrayOrNull("couponId") as? Int
					} else {
						// Fallback for any other declared type: nested Model subclasses are built
						// from their object, and everything else is taken as stored.
						val v1 = Int::class.java

						val el = json.getJSONOrNull("couponId")
						// Only a direct subclass of Model qualifies, because only the immediate
						// superclass is compared, and only when the key holds a JSON object.
						if (v1.superclass == Model::class.java && el != null) return v1.constructors.last().newInstance(el) as? Int
						else {
							// json.get is reached only after the has check above passed, so the
							// key exists; a value of another type still ends as null through the
							// cast.
							return json.get("couponId") as? Int
						}
					}
				} catch(exception: Exception){
					// Any exception in the chain is reported with the boxed type name and the key,
					// e.g. "Error on java.lang.Integer, couponId", and the field then falls back
					// to null rather than aborting construction.
					println("Error on " + Int::class.javaObjectType.name + ", couponId")
					exception.printStackTrace()
					return null
				}
			}
			// The local function is invoked at once; wrapping the reader in a function lets its
			// try block use return inside the property initializer expression.
			getValueFromJSON()
		} else {
			// An absent key yields null silently, whereas a present key that fails to read is
			// logged first.
			null
		}
	/**
	 * couponName, couponCode and message repeat the same reader with String as the declared type,
	 * so each one resolves on the first test via getStringOrNull.
	 */
	var couponName: String? = if(json.has("couponName")){
			fun getValueFromJSON() : String? {
				try{
					if(String::class == String::class) {
						return json.getStringOrNull("couponName") as? String
					} else if (String::class == Int::class) {
						return json.getIntOrNull("couponName") as? String
					} else if (String::class == Boolean::class) {
						return json.getBooleanOrNull("couponName") as? String
					} else if (String::class == Long::class) {
						return json.getLongOrNull("couponName") as? String
					} else if (String::class == Double::class) {
						return json.getDoubleOrNull("couponName") as? String
					} else if (String::class == Float::class) {
						return json.getFloatOrNull("couponName") as? String
					} else if (String::class == List::class) {
						val c: Class<*> = CouponNameTypeRef().type.let {
							return@let if (it is ParameterizedType) {
								Class.forName(it.actualTypeArguments.first().toString().replace("? extends ", ""))
							} else {
								null
							}
						}!!
						return json.getJSONArrayOrNull("couponName").run {
							return@run if (c.name.contains("Int")) {
								this?.toList<Int>()
							} else if (c.name.contains("String")) {
								this?.toList<String?>()
							} else {
								val l = this?.toList<JSONObject>()
								l?.map {
									c.constructors.last().newInstance(it)
								}
							}
						} as? String
					} else if (String::class == JSONObject::class) {
						return json.getJSONOrNull("couponName") as? String
					} else if (String::class == JSONArray::class) {
						return json.getJSONArrayOrNull("couponName") as? String
					} else {
						val v1 = String::class.java

						val el = json.getJSONOrNull("couponName")
						if (v1.superclass == Model::class.java && el != null) return v1.constructors.last().newInstance(el) as? String
						else {
							return json.get("couponName") as? String
						}
					}
				} catch(exception: Exception){
					// For String, java.name already gives the boxed name, so the log reads "Error
					// on java.lang.String, couponName".
					println("Error on " + String::class.java.name + ", couponName")
					exception.printStackTrace()
					return null
				}
			}
			getValueFromJSON()
		} else {
			null
		}
	var couponCode: String? = if(json.has("couponCode")){
			fun getValueFromJSON() : String? {
				try{
					if(String::class == String::class) {
						return json.getStringOrNull("couponCode") as? String
					} else if (String::class == Int::class) {
						return json.getIntOrNull("couponCode") as? String
					} else if (String::class == Boolean::class) {
						return json.getBooleanOrNull("couponCode") as? String
					} else if (String::class == Long::class) {
						return json.getLongOrNull("couponCode") as? String
					} else if (String::class == Double::class) {
						return json.getDoubleOrNull("couponCode") as? String
					} else if (String::class == Float::class) {
						return json.getFloatOrNull("couponCode") as? String
					} else if (String::class == List::class) {
						val c: Class<*> = CouponCodeTypeRef().type.let {
							return@let if (it is ParameterizedType) {
								Class.forName(it.actualTypeArguments.first().toString().replace("? extends ", ""))
							} else {
								null
							}
						}!!
						return json.getJSONArrayOrNull("couponCode").run {
							return@run if (c.name.contains("Int")) {
								this?.toList<Int>()
							} else if (c.name.contains("String")) {
								this?.toList<String?>()
							} else {
								val l = this?.toList<JSONObject>()
								l?.map {
									c.constructors.last().newInstance(it)
								}
							}
						} as? String
					} else if (String::class == JSONObject::class) {
						return json.getJSONOrNull("couponCode") as? String
					} else if (String::class == JSONArray::class) {
						return json.getJSONArrayOrNull("couponCode") as? String
					} else {
						val v1 = String::class.java

						val el = json.getJSONOrNull("couponCode")
						if (v1.superclass == Model::class.java && el != null) return v1.constructors.last().newInstance(el) as? String
						else {
							return json.get("couponCode") as? String
						}
					}
				} catch(exception: Exception){
					println("Error on " + String::class.java.name + ", couponCode")
					exception.printStackTrace()
					return null
				}
			}
			getValueFromJSON()
		} else {
			null
		}
	var message: String? = if(json.has("message")){
			fun getValueFromJSON() : String? {
				try{
					if(String::class == String::class) {
						return json.getStringOrNull("message") as? String
					} else if (String::class == Int::class) {
						return json.getIntOrNull("message") as? String
					} else if (String::class == Boolean::class) {
						return json.getBooleanOrNull("message") as? String
					} else if (String::class == Long::class) {
						return json.getLongOrNull("message") as? String
					} else if (String::class == Double::class) {
						return json.getDoubleOrNull("message") as? String
					} else if (String::class == Float::class) {
						return json.getFloatOrNull("message") as? String
					} else if (String::class == List::class) {
						val c: Class<*> = CouponMessageTypeRef().type.let {
							return@let if (it is ParameterizedType) {
								Class.forName(it.actualTypeArguments.first().toString().replace("? extends ", ""))
							} else {
								null
							}
						}!!
						return json.getJSONArrayOrNull("message").run {
							return@run if (c.name.contains("Int")) {
								this?.toList<Int>()
							} else if (c.name.contains("String")) {
								this?.toList<String?>()
							} else {
								val l = this?.toList<JSONObject>()
								l?.map {
									c.constructors.last().newInstance(it)
								}
							}
						} as? String
					} else if (String::class == JSONObject::class) {
						return json.getJSONOrNull("message") as? String
					} else if (String::class == JSONArray::class) {
						return json.getJSONArrayOrNull("message") as? String
					} else {
						val v1 = String::class.java

						val el = json.getJSONOrNull("message")
						if (v1.superclass == Model::class.java && el != null) return v1.constructors.last().newInstance(el) as? String
						else {
							return json.get("message") as? String
						}
					}
				} catch(exception: Exception){
					println("Error on " + String::class.java.name + ", message")
					exception.printStackTrace()
					return null
				}
			}
			getValueFromJSON()
		} else {
			null
		}
	/**
	 * redeemed resolves on the Boolean test, the third in the chain, after the String and Int
	 * tests fail; its value comes from getBooleanOrNull and is then cast with as? Boolean.
	 */
	var redeemed: Boolean? = if(json.has("redeemed")){
			fun getValueFromJSON() : Boolean? {
				try{
					if(Boolean::class == String::class) {
						return json.getStringOrNull("redeemed") as? Boolean
					} else if (Boolean::class == Int::class) {
						return json.getIntOrNull("redeemed") as? Boolean
					} else if (Boolean::class == Boolean::class) {
						return json.getBooleanOrNull("redeemed") as? Boolean
					} else if (Boolean::class == Long::class) {
						return json.getLongOrNull("redeemed") as? Boolean
					} else if (Boolean::class == Double::class) {
						return json.getDoubleOrNull("redeemed") as? Boolean
					} else if (Boolean::class == Float::class) {
						return json.getFloatOrNull("redeemed") as? Boolean
					} else if (Boolean::class == List::class) {
						val c: Class<*> = CouponRedeemedTypeRef().type.let {
							return@let if (it is ParameterizedType) {
								Class.forName(it.actualTypeArguments.first().toString().replace("? extends ", ""))
							} else {
								null
							}
						}!!
						return json.getJSONArrayOrNull("redeemed").run {
							return@run if (c.name.contains("Int")) {
								this?.toList<Int>()
							} else if (c.name.contains("String")) {
								this?.toList<Boolean?>()
							} else {
								val l = this?.toList<JSONObject>()
								l?.map {
									c.constructors.last().newInstance(it)
								}
							}
						} as? Boolean
					} else if (Boolean::class == JSONObject::class) {
						return json.getJSONOrNull("redeemed") as? Boolean
					} else if (Boolean::class == JSONArray::class) {
						return json.getJSONArrayOrNull("redeemed") as? Boolean
					} else {
						val v1 = Boolean::class.java

						val el = json.getJSONOrNull("redeemed")
						if (v1.superclass == Model::class.java && el != null) return v1.constructors.last().newInstance(el) as? Boolean
						else {
							return json.get("redeemed") as? Boolean
						}
					}
				} catch(exception: Exception){
					// javaObjectType is used so the log shows "java.lang.Boolean" rather than the
					// primitive name "boolean" that Boolean::class.java would give.
					println("Error on " + Boolean::class.javaObjectType.name + ", redeemed")
					exception.printStackTrace()
					return null
				}
			}
			getValueFromJSON()
		} else {
			null
		}

	override fun toJSON(): JSONObject? {
			return null
	}
}
