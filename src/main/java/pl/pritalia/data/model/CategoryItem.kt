/*
 * Models one category entry for display and selection. It is built from explicit values, with
 * either an icon path string or an icon resource id, or read from a JSON object whose keys come
 * from SecretKeyProvider. The display getters then choose between the show-all title, the alias
 * and the name.
 */
package pl.pritalia.data.model

import android.util.Log

import com.norvilin.library.jason.Jason

import java.io.Serializable

import org.json.JSONObject

import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider

class CategoryItem : Serializable {
	var id: Long? = null
	var parentId: Long? = null
	var iconRes: Int? = null
	var name: String? = null
	var icon: String? = null
	var aliasName: String? = null
	var isActive: Boolean = false
	var isShowAll: Boolean = false
	var showAllTitle: String? = null
	var selected: Boolean = false
	var showAllEnabled: Boolean = false
	var isMain: Boolean = false
	
	
	/**
	 * The show-all title wins whenever isShowAll is true, even if showAllTitle is null. Otherwise
	 * the alias is used when Base.isNull rejects it, and name is the fallback.
	 */
	val displayName: String?
		get() = when {
			isShowAll -> {
				showAllTitle
			}
			Base.isNull(aliasName).not() -> {
				aliasName
			}
			else -> {
				name
			}
		}
	
	/**
	 * Missing strings count as length 0, and the shorter text is preferred, with ties going to the
	 * alias. For example, alias "AB" and name "ABCD" give "AB". A null alias has length 0, so it
	 * takes the first branch and relies on the Base.isNull check to fall back to name.
	 */
	val displayNameShorter: String?
		get() {
			val aliasLength = (aliasName?.length ?: 0)
			val nameLength = (name?.length ?: 0)
			return when {
				aliasLength <= nameLength -> {
					(if (Base.isNull(aliasName).not()) {
						aliasName
					} else {
						name
					})
				}
				nameLength < aliasLength -> {
					(if (Base.isNull(name).not()) {
						name
					} else {
						aliasName
					})
				}
				else -> {
					name
				}
			}
		}
	
	constructor(_id: Long?,
	            _parentId: Long?,
	            _icon: String?,
	            _name: String?,
	            _aliasName: String?,
	            _isActive: Boolean,
	            _isSelected: Boolean,
	            _isShowAllEnabled: Boolean,
	            _isMain: Boolean) {
		id = _id
		parentId = _parentId
		icon = _icon
		name = _name
		aliasName = _aliasName
		isActive = _isActive
		selected = _isSelected
		showAllEnabled = _isShowAllEnabled
		isMain = _isMain
	}
	
	/**
	 * A literal null as the third argument fits both this constructor and the String-icon one.
	 * Callers must give it a type to pick one.
	 */
	constructor(_id: Long?,
	            _parentId: Long?,
	            _iconRes: Int?,
	            _name: String?,
	            _aliasName: String?,
	            _isActive: Boolean,
	            _isSelected: Boolean,
	            _isShowAllEnabled: Boolean,
	            _isMain: Boolean) {
		id = _id
		parentId = _parentId
		iconRes = _iconRes
		name = _name
		aliasName = _aliasName
		isActive = _isActive
		selected = _isSelected
		showAllEnabled = _isShowAllEnabled
		isMain = _isMain
	}
	
	/**
	 * A null object leaves every field at its declared default.
	 */
	constructor(_data: JSONObject?) {
		Log.d("BaseCategoryItemDet", "data -> $_data")
		if (_data != null) {
			// When getInt yields null, id stays null. The -1 passed is only Jason's default.
			id = Jason.getInt(_data, SecretKeyProvider.API.Fields.id(), -1)?.toLong()
			// The extra ?: -1L makes parentId -1 even when getInt yields null.
			parentId = Jason.getInt(_data, SecretKeyProvider.API.Fields.parentId(), -1)?.toLong() ?: -1L
			name = Jason.getString(_data, SecretKeyProvider.API.Fields.name(), null)
			aliasName = Jason.getString(_data, SecretKeyProvider.API.Fields.aliasName(), null)
			Log.d("BaseCategoryItemDet", "name -> $name / aliasName -> $aliasName / raw -> ${Jason.getString(_data, SecretKeyProvider.API.Fields.aliasName(), null)}")
			icon = Jason.getString(_data, SecretKeyProvider.API.Fields.imagePath(), null)
			// Absent data defaults to 1 before Base.intToBoolean converts it.
			isActive = Base.intToBoolean(Jason.getInt(_data, SecretKeyProvider.API.Fields.isActive(), 1))
			// Selection is UI state and always starts cleared, whatever the data holds.
			selected = false
			showAllEnabled = Jason.getBoolean(_data, SecretKeyProvider.API.Fields.showAllButton(), false)
			isMain = Jason.getBoolean(_data, SecretKeyProvider.API.Fields.isMain(), false)
		}
	}
	
	fun toggleActive() {
		isActive = !isActive
	}
	
	fun toggleSelected() {
		selected = !selected
	}
	
	/**
	 * Lists only the fields below. iconRes, aliasName, isShowAll, showAllTitle and isMain are not
	 * included.
	 */
	override fun toString(): String = run {
		var string = ""
		string += "id = $id\n"
		string += "parentId = $parentId\n"
		string += "icon = $icon\n"
		string += "name = $name\n"
		string += "isActive = $isActive\n"
		string += "selected = $selected\n"
		string += "showAllEnabled = $showAllEnabled\n"
		string
	}
}
