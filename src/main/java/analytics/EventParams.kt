package analytics

import android.os.Bundle
import com.facebook.appevents.i_2

/** The event parameters of a coin balance: a bundle holding it under "coins". */
fun Int.toEventParams(): Bundle = i_2.c(this, null, 0)
