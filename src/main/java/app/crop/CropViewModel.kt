/*
 * Loads the six raw shape resources into Android Path objects once, when the view model is
 * created, and publishes them through LiveData. Parsing runs on the IO dispatcher inside
 * viewModelScope, so it is cancelled if the view model is cleared first. Observers of shapePaths
 * get the list in the same order as shapeResIds.
 */
package app.crop

import android.app.Application
import android.graphics.Path
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xml.sax.InputSource
import svg.SvgPathParser
import javax.xml.parsers.SAXParserFactory

class CropViewModel(application: Application) : AndroidViewModel(application) {

    private val shapeResIds = listOf(
        R.raw.ic_crop_shape_circle,
        R.raw.ic_crop_shape_star,
        R.raw.ic_crop_shape_heart,
        R.raw.ic_crop_shape_pentagon,
        R.raw.ic_crop_shape_flower,
        R.raw.ic_crop_shape_water,
    )

    private val cropShapePaths = MutableLiveData<List<Path>>()

    /**
     * Exposes the same LiveData object as cropShapePaths, so anyone holding it can also set its
     * value.
     */
    val shapePaths: MutableLiveData<List<Path>> = cropShapePaths

    init {
        viewModelScope.launch {
            val resources = getApplication<Application>().resources
            // The assignment runs after withContext returns, back on the main dispatcher of
            // viewModelScope, so setting value directly rather than calling postValue is allowed
            // here.
            cropShapePaths.value = withContext(Dispatchers.IO) {
                try {
                    ArrayList<Path>().apply {
                        shapeResIds.forEach { resId ->
                            val inputStream = resources.openRawResource(resId)
                            val path: Path? = try {
                                SAXParserFactory.newInstance()
                                    .newSAXParser()
                                    .xmlReader
                                    .let { xmlReader ->
                                        Path().also {
                                            // The handler writes the parsed shape into the new
                                            // Path, which becomes the result only if parse returns
                                            // without throwing.
                                            xmlReader.contentHandler = SvgPathParser.PathHandler(it)
                                            xmlReader.parse(InputSource(inputStream))
                                        }
                                    }
                            } catch (e: Exception) {
                                null
                            }
                            // a shape that fails to parse makes the whole list empty
                            add(path!!)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList<Path>()
                }
            }
        }
    }

}
