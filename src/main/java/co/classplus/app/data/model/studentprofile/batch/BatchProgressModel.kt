/*
 * Holds one batch's id, name, progress, label and selection flag, all read-only.
 */
package co.classplus.app.data.model.studentprofile.batch

/**
 * Not a data class, so equality compares references, not fields.
 */
class BatchProgressModel(val batchId: Int, val name: String, val progress: Int, val label: String, val isSelected: Boolean)
