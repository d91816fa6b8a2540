package cleanup

import diy.resource.DeleteAllCropAndTempFilesAction

/** Deletes the crop results and the DIY working files. */
suspend fun deleteAllCropAndTempFiles() = DeleteAllCropAndTempFilesAction()()
