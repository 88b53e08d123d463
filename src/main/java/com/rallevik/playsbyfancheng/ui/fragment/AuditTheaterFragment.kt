package com.rallevik.playsbyfancheng.ui.fragment

import androidx.fragment.app.Fragment
import com.rallevik.playsbyfancheng.R

/** The theatre tab while the app is in review. */
class AuditTheaterFragment : Fragment(R.layout.fragment_audit_theater)
