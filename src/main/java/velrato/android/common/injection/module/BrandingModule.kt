/*
 * Declares a module that only carries the accent, primary and primary dark colors given at
 * construction, with no provider methods of its own.
 */
package velrato.android.common.injection.module

import androidx.compose.runtime.internal.StabilityInferred

import dagger.Module

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.branding.PrimaryDarkColor

@Module
@StabilityInferred(parameters = 0)
class BrandingModule(
    val accentColor: AccentColor,
    val primaryColor: PrimaryColor,
    val primaryDarkColor: PrimaryDarkColor
)
