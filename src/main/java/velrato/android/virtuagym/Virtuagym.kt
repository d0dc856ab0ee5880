package velrato.android.virtuagym

import velrato.android.common.VelratoAppBase

/** The fitness app's Application, named in the manifest. */
class Virtuagym : VelratoAppBase()
