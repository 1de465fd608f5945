/*
 * Gson factory for a base type whose JSON objects name their subtype by a label in one field.
 * create builds one delegate adapter per registered subtype. It then picks the delegate by the
 * label when reading and by the value's class when writing.
 */
package com.evtetec.studios.dmr.common.gson

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a class hierarchy whose JSON objects name their subtype in one field: each
 * object is read as the subtype registered under its label; the label stays in the object.
 */
class RuntimeTypeAdapterFactory<T> private constructor(private val baseType: Class<T>, private val typeFieldName: String) :
    TypeAdapterFactory {

    private val labelToSubtype = LinkedHashMap<String, Class<out T>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // A repeated class or label throws IllegalArgumentException, which keeps the two maps
        // exact inverses of each other.
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) { "types and labels must be unique" }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base type is handled; returning null lets Gson try its other factories.
        if (type.rawType != baseType) return null
        // getDelegateAdapter skips this factory, so a subtype's adapter never comes back here; the
        // maps are read at this point, so subtypes registered after Gson has built this adapter
        // are not seen.
        val delegates = labelToSubtype.mapValues { (_, subtype) -> gson.getDelegateAdapter(this, TypeToken.get(subtype)) }
        val subtypeDelegates: Map<Class<*>, TypeAdapter<*>> = labelToSubtype.values.associateWith { subtype -> delegates.getValue(subtypeToLabel.getValue(subtype)) }

        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val element = Streams.parse(reader)
                if (element.isJsonNull) return null
                // Example: with field "type" and a subtype registered as "circle",
                // {"type":"circle"} goes to that subtype's delegate with the label still in it; a
                // missing or unregistered label throws JsonParseException.
                val label = element.asJsonObject.get(typeFieldName)?.asString
                    ?: throw JsonParseException("cannot read $baseType: no field named $typeFieldName")
                val delegate = delegates[label]
                    ?: throw JsonParseException("cannot read $baseType subtype named $label; was it registered?")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(element) as R
            }

            override fun write(writer: JsonWriter, value: R?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                val subtype = value.javaClass
                // The lookup is by exact runtime class, so a subclass of a registered subtype
                // throws here unless it is registered itself.
                val label = subtypeToLabel[subtype]
                    ?: throw JsonParseException("cannot write ${subtype.name}; was it registered?")
                @Suppress("UNCHECKED_CAST")
                val tree = (subtypeDelegates.getValue(subtype) as TypeAdapter<Any>).toJsonTree(value).asJsonObject
                val result = JsonObject()
                result.add(typeFieldName, JsonPrimitive(label))
                // Writing the label first and skipping the subtype's own field of that name leaves
                // exactly one label field in the output.
                for ((key, item) in tree.entrySet()) if (key != typeFieldName) result.add(key, item)
                Streams.write(result, writer)
            }
        }.nullSafe()
    }

    companion object {
        fun <T> of(baseType: Class<T>, typeFieldName: String): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName)
    }
}
