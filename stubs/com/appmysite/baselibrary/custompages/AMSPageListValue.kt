// Stand-in for the vendor UI library's list node: the same node as the app's PageNode.
package com.appmysite.baselibrary.custompages

typealias AMSPageListValue = app.pagelist.ui.PageNode
