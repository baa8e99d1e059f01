/*
 * Builds a payments customer record by reading a nested JSON payload in its constructor; nothing
 * is written back, since toJSON returns null. The top-level "id" becomes stripeId, the object
 * under "attributes" supplies customerId, hasValidPayment and email, and the object under
 * attributes' "address" supplies the five address fields. Each value is read the same way: a has()
 * check that gives null when the key is absent, a when over a fixed class that picks the matching
 * typed getter, a cast to the field's type, and a catch that logs and gives null. The reads must
 * run in this order because attributes and address are locals that later reads depend on. A
 * missing or unreadable attributes or address makes the constructor throw.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.TypeReference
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

/**
 * Takes the full payload object, with "id" and "attributes" at its top level, and passes it to
 * Model before the init block reads it.
 */
class PaymentsCustomer(json: JSONObject) : Model(json)
{
	/**
	 * Always returns null, so a PaymentsCustomer cannot be written back out through toJSON, and
	 * any caller must handle the null.
	 */
	override fun toJSON() : JSONObject?
	{
		return null
	}

	/**
	 * All nine properties start as null and are declared above the init block. Kotlin runs
	 * property initializers and init blocks in source order, so moving these below init would
	 * reset every parsed value to null. Each one stays null when its key is absent or its read
	 * fails.
	 */
	var stripeId : String? = null
	/**
	 * Numeric customer id from attributes.customerId, kept apart from the string stripeId taken
	 * from the top-level "id".
	 */
	var id : Int? = null
	/**
	 * Null here means the key was missing or its read failed, not false, so callers should treat
	 * null apart from false.
	 */
	var hasValidPayment : Boolean? = null
	var email : String? = null
	/**
	 * The five address fields are flat copies of keys in the nested attributes.address object.
	 * Those keys are capitalized (Line1, City, PostCode), unlike the lowercase attribute keys, and
	 * JSONObject.has matches case exactly.
	 */
	var addressLine1 : String? = null
	var addressLine2 : String? = null
	var addressCity : String? = null
	var addressCountry : String? = null
	var addressPostCode : String? = null
	
	init 
	{
		// The top-level "id" feeds stripeId; a missing key gives null without entering the try,
		// and a present key goes through the typed when below.
		this.stripeId =
				if(!json.has("id")) null
				else
				{
					try
					{
						// The subject is the constant String::class, and when takes the first arm
						// equal to it, so the value comes from getStringOrNull("id"). The arms
						// share no common type, so the result is Any? until the cast to String?
						// below.
						when(String::class)
						{
							Int::class -> json.getIntOrNull("id")
							String::class -> json.getStringOrNull("id")
							Boolean::class -> json.getBooleanOrNull("id")
							Long::class -> json.getLongOrNull("id")
							Double::class -> json.getDoubleOrNull("id")
							Float::class -> json.getFloatOrNull("id")
							// Arm for list-typed fields. The element type is taken from a
							// TypeReference subclass: its first type argument's text, stripped of
							// any "? extends " prefix, is loaded with Class.forName. checkNotNull
							// throws IllegalStateException when the type isn't parameterized, and
							// the catch turns that into null.
							List::class ->
							{
								val itemType = object: TypeReference<String>() {}.type
								val type = if (itemType is ParameterizedType) Class.forName(itemType.actualTypeArguments.first().toString().replace("? extends ", "")) else null
								checkNotNull(type)
								val array = json.getJSONArrayOrNull("id")
								// Int and String elements are kept as read from the array, while
								// any other element class is built by passing each element to its
								// last declared constructor. A missing array yields null through
								// the safe calls.
								if(type.name.contains("Int")) array?.toList<Any>()
								else if (type.name.contains("String")) array?.toList<Any>()
								else array?.toList<Any>()?.map{ type.constructors.last().newInstance(it) }
							}
							JSONObject::class -> json.getJSONOrNull("id")
							JSONArray::class -> json.getJSONArrayOrNull("id")
							else -> 
							{
								// Fallback arm: when the target class directly extends Model and
								// the key holds a JSON object, that object goes to the class's
								// last constructor. Otherwise the raw value is cast with as?,
								// which gives null rather than throwing on a type mismatch.
								val item = json.getJSONOrNull("id")
								if(String::class.java.superclass == Model::class.java && item != null) { String::class.java.constructors.last().newInstance(item) }
								else json.get("id") as? String
							}
						} as String?
					}
					catch (exception : Exception)
					{
						// Any exception from the getters, reflection or cast is printed with the
						// target class name and key, and the field becomes null, so parsing goes
						// on with the next field.
						println("Error on ${String::class.java.name}, id")
						exception.printStackTrace()
						null
					}
				}
		
		// attributes is required. Its !! sits outside the try, so a missing key, or a failure the
		// catch turns into null, ends in a NullPointerException thrown from the constructor.
		val attributes =
				if(!json.has("attributes")) null
				else
				{
					try
					{
						// The fixed subject JSONObject::class selects the
						// getJSONOrNull("attributes") arm, whose result is then cast to
						// JSONObject?.
						when(JSONObject::class)
						{
							Int::class -> json.getIntOrNull("attributes")
							String::class -> json.getStringOrNull("attributes")
							Boolean::class -> json.getBooleanOrNull("attributes")
							Long::class -> json.getLongOrNull("attributes")
							Double::class -> json.getDoubleOrNull("attributes")
							Float::class -> json.getFloatOrNull("attributes")
							List::class ->
							{
								val itemType = object: TypeReference<JSONObject>() {}.type
								val type = if (itemType is ParameterizedType) Class.forName(itemType.actualTypeArguments.first().toString().replace("? extends ", "")) else null
								checkNotNull(type)
								val array = json.getJSONArrayOrNull("attributes")
								if(type.name.contains("Int")) array?.toList<Any>()
								else if (type.name.contains("String")) array?.toList<Any>()
								else array?.toList<Any>()?.map{ type.constructors.last().newInstance(it) }
							}
							JSONObject::class -> json.getJSONOrNull("attributes")
							JSONArray::class -> json.getJSONArrayOrNull("attributes")
							else -> 
							{
								val item = json.getJSONOrNull("attributes")
								if(JSONObject::class.java.superclass == Model::class.java && item != null) { JSONObject::class.java.constructors.last().newInstance(item) }
								else json.get("attributes") as? JSONObject
							}
						} as JSONObject?
					}
					catch (exception : Exception)
					{
						println("Error on ${JSONObject::class.java.name}, attributes")
						exception.printStackTrace()
						null
					}
				}!!
		
		// customerId is read from inside attributes, not from the top level, and the fixed
		// Int::class subject matches the first arm, getIntOrNull. For example, attributes
		// {"customerId": 42} gives id 42, while an attributes object without customerId gives null
		// with no log line.
		this.id =
				if(!attributes.has("customerId")) null
				else
				{
					try
					{
						when(Int::class)
						{
							Int::class -> attributes.getIntOrNull("customerId")
							String::class -> attributes.getStringOrNull("customerId")
							Boolean::class -> attributes.getBooleanOrNull("customerId")
							Long::class -> attributes.getLongOrNull("customerId")
							Double::class -> attributes.getDoubleOrNull("customerId")
							Float::class -> attributes.getFloatOrNull("customerId")
							List::class ->
							{
								val itemType = object: TypeReference<Int>() {}.type
								val type = if (itemType is ParameterizedType) Class.forName(itemType.actualTypeArguments.first().toString().replace("? extends ", "")) else null
								checkNotNull(type)
								val array = attributes.getJSONArrayOrNull("customerId")
								if(type.name.contains("Int")) array?.toList<Any>()
								else if (type.name.contains("String")) array?.toList<Any>()
								else array?.toList<Any>()?.map{ type.constructors.last().newInstance(it) }
							}
							JSONObject::class -> attributes.getJSONOrNull("customerId")
							JSONArray::class -> attributes.getJSONArrayOrNull("customerId")
							else -> 
							{
								val item = attributes.getJSONOrNull("customerId")
								if(Int::class.javaObjectType.superclass == Model::class.java && item != null) { Int::class.javaObjectType.constructors.last().newInstance(item) }
								else attributes.get("customerId") as? Int
							}
						} as Int?
					}
					catch (exception : Exception)
					{
						// The log names java.lang.Integer, the boxed class given by
						// javaObjectType, which matches the nullable Int? field.
						println("Error on ${Int::class.javaObjectType.name}, customerId")
						exception.printStackTrace()
						null
					}
				}
		
		// The fixed Boolean::class subject selects getBooleanOrNull("hasValidPayment"). For
		// example, {"hasValidPayment": true} gives true, and an absent key gives null.
		this.hasValidPayment =
				if(!attributes.has("hasValidPayment")) null
				else
				{
					try
					{
						when(Boolean::class)
						{
							Int::class -> attributes.getIntOrNull("hasValidPayment")
							String::class -> attributes.getStringOrNull("hasValidPayment")
							Boolean::class -> attributes.getBooleanOrNull("hasValidPayment")
							Long::class -> attributes.getLongOrNull("hasValidPayment")
							Double::class -> attributes.getDoubleOrNull("hasValidPayment")
							Float::class -> attributes.getFloatOrNull("hasValidPayment")
							List::class ->
							{
								val itemType = object: TypeReference<Boolean>() {}.type
								val type = if (itemType is ParameterizedType) Class.forName(itemType.actualTypeArguments.first().toString().replace("? extends ", "")) else null
								checkNotNull(type)
								val array = attributes.getJSONArrayOrNull("hasValidPayment")
								if(type.name.contains("Int")) array?.toList<Any>()
								else if (type.name.contains("String")) array?.toList<Any>()
								else array?.toList<Any>()?.map{ type.constructors.last().newInstance(it) }
							}
							JSONObject::class -> attributes.getJSONOrNull("hasValidPayment")
							JSONArray::class -> attributes.getJSONArrayOrNull("hasValidPayment")
							else -> 
							{
								val item = attributes.getJSONOrNull("hasValidPayment")
								if(Boolean::class.javaObjectType.superclass == Model::class.java && item != null) { Boolean::class.javaObjectType.constructors.last().newInstance(item) }
								else attributes.get("hasValidPayment") as? Boolean
							}
						} as Boolean?
					}
					catch (exception : Exception)
					{
						println("Error on ${Boolean::class.javaObjectType.name}, hasValidPayment")
						exception.printStackTrace()
						null
					}
				}
		
		// email comes from attributes through getStringOrNull and is stored as read, with no
		// format check here.
		this.email =
				if(!attributes.has("email")) null
				else
				{
					try
					{
						when(String::class)
						{
							Int::class -> attributes.getIntOrNull("email")
							String::class -> attributes.getStringOrNull("email")
							Boolean::class -> attributes.getBooleanOrNull("email")
							Long::class -> attributes.getLongOrNull("email")
							Double::class -> attributes.getDoubleOrNull("email")
							Float::class -> attributes.getFloatOrNull("email")
							List::class ->
							{
								val itemType = object: TypeReference<String>() {}.type
								val type = if (itemType is ParameterizedType) Class.forName(itemType.actualTypeArguments.first().toString().replace("? extends ", "")) else null
								checkNotNull(type)
								val array = attributes.getJSONArrayOrNull("email")
								if(type.name.contains("Int")) array?.toList<Any>()
								else if (type.name.contains("String")) array?.toList<Any>()
								else array?.toList<Any>()?.map{ type.constructors.last().newInstance(it) }
							}
							JSONObject::class -> attributes.getJSONOrNull("email")
							JSONArray::class -> attributes.getJSONArrayOrNull("email")
							else -> 
							{
								val item = attributes.getJSONOrNull("email")
								if(String::class.java.superclass == Model::class.java && item != null) { String::class.java.constructors.last().newInstance(item) }
								else attributes.get("email") as? String
							}
						} as String?
					}
					catch (exception : Exception)
					{
						println("Error on ${String::class.java.name}, email")
						exception.printStackTrace()
						null
					}
				}
		
		// address is required in the same way as attributes: its !! is outside the try, so a
		// missing or unreadable attributes.address throws NullPointerException and none of the
		// address fields below get set.
		val address =
				if(!attributes.has("address")) null
				else
				{
					try
					{
						when(JSONObject::class)
						{
							Int::class -> attributes.getIntOrNull("address")
							String::class -> attributes.getStringOrNull("address")
							Boolean::class -> attributes.getBooleanOrNull("address")
							Long::class -> attributes.getLongOrNull("address")
							Double::class -> attributes.getDoubleOrNull("address")
							Float::class -> attributes.getFloatOrNull("address")
							List::class ->
							{
								val itemType = object: TypeReference<JSONObject>() {}.type
								val type = if (itemType is ParameterizedType) Class.forName(itemType.actualTypeArguments.first().toString().replace("? extends ", "")) else null
								checkNotNull(type)
								val array = attributes.getJSONArrayOrNull("address")
								if(type.name.contains("Int")) array?.toList<Any>()
								else if (type.name.contains("String")) array?.toList<Any>()
								else array?.toList<Any>()?.map{ type.constructors.last().newInstance(it) }
							}
							JSONObject::class -> attributes.getJSONOrNull("address")
							JSONArray::class -> attributes.getJSONArrayOrNull("address")
							else -> 
							{
								val item = attributes.getJSONOrNull("address")
								if(JSONObject::class.java.superclass == Model::class.java && item != null) { JSONObject::class.java.constructors.last().newInstance(item) }
								else attributes.get("address") as? JSONObject
							}
						} as JSONObject?
					}
					catch (exception : Exception)
					{
						println("Error on ${JSONObject::class.java.name}, address")
						exception.printStackTrace()
						null
					}
				}!!
		
		// For example, address {"Line1": "1 Main Street", "City": "Town"} sets addressLine1 and
		// addressCity and leaves Line2, Country and PostCode null, each without entering its try.
		this.addressLine1 =
				if(!address.has("Line1")) null
				else
				{
					try
					{
						when(String::class)
						{
							Int::class -> address.getIntOrNull("Line1")
							String::class -> address.getStringOrNull("Line1")
							Boolean::class -> address.getBooleanOrNull("Line1")
							Long::class -> address.getLongOrNull("Line1")
							Double::class -> address.getDoubleOrNull("Line1")
							Float::class -> address.getFloatOrNull("Line1")
							List::class ->
							{
								val itemType = object: TypeReference<String>() {}.type
								val type = if (itemType is ParameterizedType) Class.forName(itemType.actualTypeArguments.first().toString().replace("? extends ", "")) else null
								checkNotNull(type)
								val array = address.getJSONArrayOrNull("Line1")
								if(type.name.contains("Int")) array?.toList<Any>()
								else if (type.name.contains("String")) array?.toList<Any>()
								else array?.toList<Any>()?.map{ type.constructors.last().newInstance(it) }
							}
							JSONObject::class -> address.getJSONOrNull("Line1")
							JSONArray::class -> address.getJSONArrayOrNull("Line1")
							else -> 
							{
								val item = address.getJSONOrNull("Line1")
								if(String::class.java.superclass == Model::class.java && item != null) { String::class.java.constructors.last().newInstance(item) }
								else address.get("Line1") as? String
							}
						} as String?
					}
					catch (exception : Exception)
					{
						println("Error on ${String::class.java.name}, Line1")
						exception.printStackTrace()
						null
					}
				}
		
		// Line2 takes the same String path, and an address object without it gives null, so
		// callers must allow the second line to be absent.
		this.addressLine2 =
				if(!address.has("Line2")) null
				else
				{
					try
					{
						when(String::class)
						{
							Int::class -> address.getIntOrNull("Line2")
							String::class -> address.getStringOrNull("Line2")
							Boolean::class -> address.getBooleanOrNull("Line2")
							Long::class -> address.getLongOrNull("Line2")
							Double::class -> address.getDoubleOrNull("Line2")
							Float::class -> address.getFloatOrNull("Line2")
							List::class ->
							{
								val itemType = object: TypeReference<String>() {}.type
								val type = if (itemType is ParameterizedType) Class.forName(itemType.actualTypeArguments.first().toString().replace("? extends ", "")) else null
								checkNotNull(type)
								val array = address.getJSONArrayOrNull("Line2")
								if(type.name.contains("Int")) array?.toList<Any>()
								else if (type.name.contains("String")) array?.toList<Any>()
								else array?.toList<Any>()?.map{ type.constructors.last().newInstance(it) }
							}
							JSONObject::class -> address.getJSONOrNull("Line2")
							JSONArray::class -> address.getJSONArrayOrNull("Line2")
							else -> 
							{
								val item = address.getJSONOrNull("Line2")
								if(String::class.java.superclass == Model::class.java && item != null) { String::class.java.constructors.last().newInstance(item) }
								else address.get("Line2") as? String
							}
						} as String?
					}
					catch (exception : Exception)
					{
						println("Error on ${String::class.java.name}, Line2")
						exception.printStackTrace()
						null
					}
				}
		
		this.addressCity =
				if(!address.has("City")) null
				else
				{
					try
					{
						when(String::class)
						{
							Int::class -> address.getIntOrNull("City")
							String::class -> address.getStringOrNull("City")
							Boolean::class -> address.getBooleanOrNull("City")
							Long::class -> address.getLongOrNull("City")
							Double::class -> address.getDoubleOrNull("City")
							Float::class -> address.getFloatOrNull("City")
							List::class ->
							{
								val itemType = object: TypeReference<String>() {}.type
								val type = if (itemType is ParameterizedType) Class.forName(itemType.actualTypeArguments.first().toString().replace("? extends ", "")) else null
								checkNotNull(type)
								val array = address.getJSONArrayOrNull("City")
								if(type.name.contains("Int")) array?.toList<Any>()
								else if (type.name.contains("String")) array?.toList<Any>()
								else array?.toList<Any>()?.map{ type.constructors.last().newInstance(it) }
							}
							JSONObject::class -> address.getJSONOrNull("City")
							JSONArray::class -> address.getJSONArrayOrNull("City")
							else -> 
							{
								val item = address.getJSONOrNull("City")
								if(String::class.java.superclass == Model::class.java && item != null) { String::class.java.constructors.last().newInstance(item) }
								else address.get("City") as? String
							}
						} as String?
					}
					catch (exception : Exception)
					{
						println("Error on ${String::class.java.name}, City")
						exception.printStackTrace()
						null
					}
				}
		
		// Country is stored as whatever string the payload holds; nothing here normalizes or
		// checks it.
		this.addressCountry =
				if(!address.has("Country")) null
				else
				{
					try
					{
						when(String::class)
						{
							Int::class -> address.getIntOrNull("Country")
							String::class -> address.getStringOrNull("Country")
							Boolean::class -> address.getBooleanOrNull("Country")
							Long::class -> address.getLongOrNull("Country")
							Double::class -> address.getDoubleOrNull("Country")
							Float::class -> address.getFloatOrNull("Country")
							List::class ->
							{
								val itemType = object: TypeReference<String>() {}.type
								val type = if (itemType is ParameterizedType) Class.forName(itemType.actualTypeArguments.first().toString().replace("? extends ", "")) else null
								checkNotNull(type)
								val array = address.getJSONArrayOrNull("Country")
								if(type.name.contains("Int")) array?.toList<Any>()
								else if (type.name.contains("String")) array?.toList<Any>()
								else array?.toList<Any>()?.map{ type.constructors.last().newInstance(it) }
							}
							JSONObject::class -> address.getJSONOrNull("Country")
							JSONArray::class -> address.getJSONArrayOrNull("Country")
							else -> 
							{
								val item = address.getJSONOrNull("Country")
								if(String::class.java.superclass == Model::class.java && item != null) { String::class.java.constructors.last().newInstance(item) }
								else address.get("Country") as? String
							}
						} as String?
					}
					catch (exception : Exception)
					{
						println("Error on ${String::class.java.name}, Country")
						exception.printStackTrace()
						null
					}
				}
		
		// PostCode is read with getStringOrNull under the fixed String::class subject. Whether a
		// numeric JSON post code is accepted depends on that helper, and a failure there is logged
		// and leaves the field null.
		this.addressPostCode =
				if(!address.has("PostCode")) null
				else
				{
					try
					{
						when(String::class)
						{
							Int::class -> address.getIntOrNull("PostCode")
							String::class -> address.getStringOrNull("PostCode")
							Boolean::class -> address.getBooleanOrNull("PostCode")
							Long::class -> address.getLongOrNull("PostCode")
							Double::class -> address.getDoubleOrNull("PostCode")
							Float::class -> address.getFloatOrNull("PostCode")
							List::class ->
							{
								val itemType = object: TypeReference<String>() {}.type
								val type = if (itemType is ParameterizedType) Class.forName(itemType.actualTypeArguments.first().toString().replace("? extends ", "")) else null
								checkNotNull(type)
								val array = address.getJSONArrayOrNull("PostCode")
								if(type.name.contains("Int")) array?.toList<Any>()
								else if (type.name.contains("String")) array?.toList<Any>()
								else array?.toList<Any>()?.map{ type.constructors.last().newInstance(it) }
							}
							JSONObject::class -> address.getJSONOrNull("PostCode")
							JSONArray::class -> address.getJSONArrayOrNull("PostCode")
							else -> 
							{
								val item = address.getJSONOrNull("PostCode")
								if(String::class.java.superclass == Model::class.java && item != null) { String::class.java.constructors.last().newInstance(item) }
								else address.get("PostCode") as? String
							}
						} as String?
					}
					catch (exception : Exception)
					{
						// This is the last read in the constructor, so a failure here nulls only
						// addressPostCode, because every earlier field is already assigned.
						println("Error on ${String::class.java.name}, PostCode")
						exception.printStackTrace()
						null
					}
				}
	}
}
