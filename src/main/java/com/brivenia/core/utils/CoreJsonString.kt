package com.brivenia.core.utils

import android.os.Parcelable
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlinx.android.parcel.Parcelize
import org.json.JSONObject

/** A JSON value kept as its text, whatever its shape, so that a model can carry it. */
@Parcelize
@JsonAdapter(CoreJsonString.Adapter::class)
data class CoreJsonString(val json: String) : Parcelable {
    /** The value as an object; null when it is not one. */
    fun asJSONObject(): JSONObject? = try {
        JSONObject(json)
    } catch (e: Exception) {
        null
    }

    class Adapter : TypeAdapter<CoreJsonString>() {
        override fun write(out: JsonWriter, value: CoreJsonString?) {
            if (value == null) out.nullValue() else out.jsonValue(value.json)
        }

        override fun read(reader: JsonReader) = CoreJsonString(JsonParser.parseReader(reader).toString())
    }
}
