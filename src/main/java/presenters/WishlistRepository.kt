/*
 * Declares an empty repository type that only inherits BasePresenter.
 */
package presenters

import base.BasePresenter

class WishlistRepository : BasePresenter()
