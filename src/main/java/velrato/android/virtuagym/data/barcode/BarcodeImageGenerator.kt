package velrato.android.virtuagym.data.barcode

import javax.inject.Inject

/**
 * Injected into the barcode page presenter; the page encodes its barcode image itself, so the
 * generator offers no members of its own.
 */
class BarcodeImageGenerator @Inject constructor()
