/*
 * Serves the Mimi SDK's processing parameters for a connected hearing device. It keeps the current
 * value of each parameter in a map keyed by the parameter's class. setParameter stores the value,
 * then converts it to bytes and sends it through VBLManager or V1BLManager, choosing by
 * BLManager's productId; any other product gets no command. A preset write decodes the base64
 * payload and splits it into indexed packets in the shared byteTest buffer. It hands those packets
 * to the active screen, sends the 16-byte preset id, and appends a log record to a file. The
 * listener is used only by the two invalidate methods.
 */
package com.garvolin.connect.mimi

import android.os.Environment
import android.util.Base64

import com.garvolin.connect.activity.allyplus.AllyplusMainActivity
import com.garvolin.connect.activity.allyplusjp.AllyplusMainJpActivity
import com.garvolin.connect.activity.alpha.AlphaMainActivity
import com.garvolin.connect.fragment.FragmentAllyPlusII
import com.garvolin.connect.fragment.FragmentAllyPlusIIJp
import com.garvolin.connect.util.Constants
import com.garvolin.library.APPLibrary
import com.garvolin.library.util.DateUtils
import com.garvolin.library.util.StringUtil
import com.midetor.spplibrary.BLManager
import com.midetor.spplibrary.ProductId
import com.midetor.spplibrary.V1BLManager
import com.midetor.spplibrary.VBLManager

import io.mimi.sdk.core.controller.processing.ProcessingHandler
import io.mimi.sdk.core.model.processing.ProcessingParameter
import io.mimi.sdk.core.model.processing.ReadableProcessingParameter
import io.mimi.sdk.core.model.processing.WritableProcessingParameter

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class VBLProcessingHandler : ProcessingHandler {

    /**
     * While this is null, invalidations are dropped silently.
     */
    var processingListener: ProcessingHandler.Listener? = null
    /**
     * Holds seven packets of 29 bytes: one index byte plus 28 payload bytes. This caps a preset
     * payload at 196 bytes. The buffer is reused across preset writes, so any slots a shorter
     * payload does not reach keep their earlier bytes.
     */
    private var byteTest = Array(7) { ByteArray(29) }


    override fun setListener(listener: ProcessingHandler.Listener?) {
        this.processingListener = listener
    }

    /**
     * Looks up the exact class passed in. Until setParameter stores other types, only the five
     * classes seeded in init are present.
     */
    override fun <T> getParameter(param: Class<T>): T where T : ProcessingParameter, T : ReadableProcessingParameter {
        @Suppress("UNCHECKED_CAST")
        return map[param] as T
    }

    override fun <T> setParameter(param: T) where T : ProcessingParameter, T : WritableProcessingParameter {
        // The value is stored before any check or send, so it stays in the map even if the branch
        // below throws.
        map[param::class.java] = param
        when (param) {
            is ProcessingParameter.Preset -> {
                // tobyte runs first. A null payload therefore throws before toid sends the id.
                tobyte(param)
                toid(param)
            }
            is ProcessingParameter.IsEnabled -> {
                toIsEnable(param)
            }
            is ProcessingParameter.Intensity -> {
                // A negative value is rejected here, after it has already been stored in map.
                if (param.value < 0) {
                    throw EmptyPresetException("Preset is null or invalid base64")
                }
                toIntensity(param)
            }
        }
    }

    val map: MutableMap<Class<out ProcessingParameter>, ProcessingParameter>
    init {
        // Every packet starts zero-filled.
        for (i in 0 until 7) {
            var byte = ByteArray(29)
            byteTest[i] = byte
        }
        // Each seed is keyed by its runtime class, the same key setParameter uses, so a later set
        // replaces the seed of the same class.
        val impl = arrayOf(
            ProcessingParameter.CanEnable(true),
            ProcessingParameter.Preset(null),
            ProcessingParameter.Intensity.DEFAULT,
            ProcessingParameter.IsEnabled(false),
            ProcessingParameter.Fitting(3)
        ).associateBy { item -> item::class.java }

        map = impl.toMutableMap()
    }

    /**
     * Sends a one-byte flag: 0x01 for enabled, 0x00 for disabled. The two Ally Plus products use
     * command 3, and ALPHA uses code 0x23. It returns true even when no product matched and
     * nothing was sent.
     */
    fun toIsEnable(param: ProcessingParameter.IsEnabled): Boolean {

        if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id)) {
            VBLManager.getInstance().sendMimiCommand(
                APPLibrary.getInstance().context,
                3,
                if (param.value) byteArrayOf(0x01) else byteArrayOf(0x00)
            )

        } else if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id)) {
            VBLManager.getInstance().sendMimiCommand(
                APPLibrary.getInstance().context,
                3,
                if (param.value) byteArrayOf(0x01) else byteArrayOf(0x00)
            )
        } else if (BLManager.getInstance().productId.equals(ProductId.ALPHA.id)) {
            V1BLManager.getInstance().sendComandVF(0x23, if (param.value) byteArrayOf(0x01) else byteArrayOf(0x00))
        }
        return true

    }

    /**
     * Builds a two-byte payload whose first byte stays 0x00. The second byte is the value rounded
     * to hundredths and multiplied by 100. It is sent as command 5, or as code 0x25 on ALPHA.
     */
    @Throws(EmptyPresetException::class)
    fun toIntensity(param: ProcessingParameter.Intensity) {
        var toIntensity = byteArrayOf(0x00, 0x00)
        val decimalFormat = DecimalFormat()
        // The formatted text is parsed back with toDouble(), which expects a '.' separator
        decimalFormat.decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)
        decimalFormat.maximumFractionDigits = 2
        // NaN fails both comparisons, so it is rejected along with negative values.
        if (!(param.value > 0 || param.value == 0.0)) {
            throw EmptyPresetException("Intensity is less than zero")
        }
        // DecimalFormat rounds half-even to two places. For example, 0.756 becomes "0.76" and
        // 0.125 becomes "0.12".
        var value2 = decimalFormat.format(param.value)

        toIntensity[1] =
            java.lang.Byte.valueOf(StringUtil.intTohex(Math.round(value2.toDouble() * 100).toInt()), 16)

        if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id)
        ) {
            VBLManager.getInstance().sendMimiCommand(
                APPLibrary.getInstance().context,
                5,
                toIntensity
            )

        } else if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id)) {
            VBLManager.getInstance().sendMimiCommand(
                APPLibrary.getInstance().context,
                5,
                toIntensity
            )
        } else if (BLManager.getInstance().productId.equals(ProductId.ALPHA.id)) {
            V1BLManager.getInstance().sendComandVF(0x25, toIntensity)
        }
    }

    /**
     * Only a null preset or payload raises EmptyPresetException. Malformed base64 surfaces as the
     * IllegalArgumentException thrown by Base64.decode.
     */
    @Throws(EmptyPresetException::class)
    fun tobyte(value: ProcessingParameter.Preset): ByteArray {
        val bytes =
            value.value?.payload?.let { Base64.decode(it, Base64.DEFAULT) }
        val length = bytes?.size
        if (bytes == null) {
            throw EmptyPresetException("Preset is null or invalid base64")
        }
        // Split the payload into 28-byte packets, each prefixed with its packet index
        var i1 = 0;
        var i0 = 0;
        // For example, a 60-byte payload fills slots 1..28 of packet 0 with bytes 0..27. Byte 28
        // starts packet 1, and byte 56 starts packet 2, whose slots 1..4 take the last four bytes.
        // Packet index bytes are 0, 1 and 2.
        while (i0 < length!!) {
            if (i0 == 0) {

                byteTest[i1]!![0] = i1.toByte()
            } else if (i0 % 28 == 0) {
                i1++
                byteTest[i1]!![0] = i1.toByte()
            }
            byteTest[i1]!![i0 % 28 + 1] = bytes[i0]
            i0++
        }

        // The decoded bytes are published globally before the packets are sent.
        Constants.MIMI_BYTES = bytes
        if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id)) {

            // The whole seven-packet buffer is sent regardless of payload length.
            // FragmentAllyPlusIIJp.holds(this) decides whether the fragment or the activity sends
            // it.
            if (FragmentAllyPlusIIJp.holds(this)) FragmentAllyPlusIIJp.send(byteTest) else AllyplusMainJpActivity.send(byteTest)
        } else if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id)) {

            if (FragmentAllyPlusII.holds(this)) FragmentAllyPlusII.send(byteTest) else AllyplusMainActivity.send(byteTest)

        } else if (BLManager.getInstance().productId.equals(ProductId.ALPHA.id)) {

            AlphaMainActivity.send(byteTest)
        }

        // The log is written only after the send has been handed off, and the decoded payload is
        // returned to the caller.
        saveBytes(value, bytes)
        return bytes
    }



    /**
     * Encodes the preset id as 16 bytes and sends it as command 8, or as code 0x28 on ALPHA. With
     * no preset, all 16 bytes are zero.
     */
    fun toid(value: ProcessingParameter.Preset): ByteArray {
        var byteArray = ByteArray(16)

        var shuttleArray = arrayOfNulls<String>(16)
        if (value.value == null) {
            byteArray = byteArrayOf(
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00
            )
        } else {
            // The id must supply at least 32 hex characters. A shorter id throws
            // StringIndexOutOfBoundsException, and a non-hex pair throws NumberFormatException.
            var substring = value.value!!.id


            // Parse the hex id two characters at a time
            for (i in 0..15) {
                shuttleArray[i] = substring.substring(0, 2)
                substring = substring.substring(2)
                // Each pair parses as 0..255 and narrows to a signed byte. For example, "0a"
                // becomes 10 and "ff" becomes -1.
                byteArray[i] = shuttleArray!![i]!!.toInt(16).toByte()
            }
        }
        // The last id sent is kept globally, even when it is all zeros.
        Constants.PRESET_ID_VALUE = byteArray

        if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id)) {
            VBLManager.getInstance().sendMimiCommand(
                APPLibrary.getInstance().context,
                8,
                byteArray
            )

        } else if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id)) {
            VBLManager.getInstance().sendMimiCommand(
                APPLibrary.getInstance().context,
                8,
                byteArray
            )
        } else if (BLManager.getInstance().productId.equals(ProductId.ALPHA.id)) {
            V1BLManager.getInstance().sendComandVF(0x28, byteArray)
        }
        return byteArray

    }

    /**
     * Tells the SDK that only IsEnabled should be re-read. The reason defaults to empty text.
     */
    fun invalidateIsEnable(reason: String = "") {
        processingListener?.didInvalidate(ProcessingParameter.IsEnabled::class.java, reason)
    }

    /**
     * The reason text is built from the runtime class's simple name.
     */
    fun invalidateAll() =
        processingListener?.didInvalidate(this::class.java.simpleName + " invalidated.")


    /**
     * Appends a timestamped record of the raw preset and its decoded bytes to Garvolin/mimiBytes.txt
     * under external storage.
     */
    fun saveBytes(value: ProcessingParameter.Preset, bytes: ByteArray) {
        val builder = StringBuilder()
        var time = System.currentTimeMillis()
        // Each record starts with a header line holding the current time as formatted by
        // DateUtils.timesNew.
        builder.append("测量时间：" + DateUtils.timesNew(time.toString()) + "\n")
        // The preset is written through its toString.
        builder.append("初始数据：\n" + value.value)
        builder.append("\n测量数据解析后（Base64.decode(it.payload, Base64.DEFAULT)）是：\n")
        for (b in bytes) {
            var b1 = StringUtil.hex10To16(b)
            var s = b1.toString()
            // When the text for a byte is longer than six characters, only the part after the
            // sixth character is kept.
            if (s.length > 6) {
                s = s.substring(6)
            }

            builder.append(s + ",")
        }


        //获取sdcard地址
        var sdCard = File(Environment.getExternalStorageDirectory().absolutePath)
        // The result of mkdirs is not checked. A failure shows up later as an IOException from
        // FileWriter.
        var file = File("$sdCard/Garvolin")
        if (!file.exists()) {
            file.mkdirs()

        }
        var txt = File(file.absolutePath + "/mimiBytes.txt")
        if (!txt.exists()) {
            try {
                txt.createNewFile()
            } catch (x: Exception) {
                x.printStackTrace()
            }
        }
        var fileWriter: FileWriter? = null
        var out: BufferedWriter? = null
        try {
            // Append mode adds one record per call, each ending with a newline.
            fileWriter = FileWriter(txt, true)
            out = BufferedWriter(fileWriter)
            out.write(builder.toString())
            out.newLine()
            out.close()
            fileWriter.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // A second close on an already closed writer has no effect. This block only
                // matters when the write threw.
                out?.close()
                fileWriter?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }


    }


    /**
     * Appends one line of 29 zero bytes, formatted like saveBytes, to the same file with no
     * timestamp header.
     */
    fun saveWrong() {
        val builder = StringBuilder()


        // A new ByteArray is zero-filled, so every entry written is zero.
        val bytes = ByteArray(29)
        for (i in bytes.indices) {
            val b: Byte = bytes[i]
            var b1 = StringUtil.hex10To16(b)
            var s = b1.toString()
            if (s.length > 6) {
                s = s.substring(6)
            }

            builder.append(s + ",")
        }


        //获取sdcard地址
        var sdCard = File(Environment.getExternalStorageDirectory().absolutePath)
        var file = File("$sdCard/Garvolin")
        if (!file.exists()) {
            file.mkdirs()

        }
        var txt = File(file.absolutePath + "/mimiBytes.txt")
        if (!txt.exists()) {
            try {
                txt.createNewFile()
            } catch (x: Exception) {
                x.printStackTrace()
            }
        }
        var fileWriter: FileWriter? = null
        var out: BufferedWriter? = null
        try {
            fileWriter = FileWriter(txt, true)
            out = BufferedWriter(fileWriter)
            out.write(builder.toString())
            out.newLine()
            out.close()
            fileWriter.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                out?.close()
                fileWriter?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }


}
