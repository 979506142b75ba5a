/*
 * Renders the children part of the profile details screen from ProfileDetailsViewState and sends
 * every user interaction upward as a ProfileDetailsViewModel.UiAction instead of holding any local
 * state. Children walks viewState.children and routes each ChildItem to Parent or Pregnant. Each
 * of those shows a checkbox and, while the item is checked, an animated form. The form has gender
 * radios, a validation error line and, for a parent item, name and birthdate inputs. Checking,
 * selecting, typing and removing only emit actions, so the screen changes only when the view model
 * publishes a new state and this code recomposes.
 */
package pl.pritalia.ui.profile.profileDetails.ui.children

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.pritalia.domain.profile.model.Gender
import androidx.compose.ui.res.painterResource
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.profileDetails.ChildItem
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction.OnBirthDateClicked
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction.OnChildNameChanged
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction.OnChildRemoveClicked
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction.OnGenderParentSelected
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction.OnGenderPregnantSelected
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction.OnHaveKidClicked
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction.OnPregnantClicked
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewState
import pl.pritalia.ui.profile.profileDetails.ui.ProfileSection
import pl.pritalia.ui.util.components.Checkbox
import pl.pritalia.ui.util.components.Radio
import pl.pritalia.ui.util.components.input.ClickableInput
import pl.pritalia.ui.util.components.input.Input
import pl.pritalia.ui.util.utils.validators.InputValidationResult
import pl.pritalia.ui.util.utils.validators.resolveError

/**
 * Section entry point. Layout choices depend on each item's position in the whole children list,
 * so Pregnant items also count toward the indexes used for Parent items.
 */
@Composable
fun Children(
    modifier: Modifier = Modifier,
    viewState: ProfileDetailsViewState,
    onUiAction: (ProfileDetailsViewModel.UiAction) -> Unit,
) {
    ProfileSection(
        modifier = modifier,
        title = R.string.fragment_profile_details_personalization,
        subtitle = R.string.fragment_profile_details_personalization_subtitle,
    ) {
        // dividerVisible hides the divider after the last item. checkboxVisible shows the checkbox
        // only at indexes 0 and 1. For example, with [Pregnant, Parent, Parent] the Parent at
        // index 1 gets a checkbox and the Parent at index 2 does not, but it still shows its form
        // when its checked flag is true. ChildItem variants other than Parent and Pregnant render
        // nothing.
        viewState.children.forEachIndexed { index, child ->
            when (child) {
                is ChildItem.Parent -> Parent(
                    parent = child,
                    onUiAction = onUiAction,
                    dividerVisible = index != viewState.children.lastIndex,
                    checkboxVisible = index <= 1
                )

                is ChildItem.Pregnant -> Pregnant(
                    modifier = Modifier.padding(top = 15.dp),
                    pregnant = child,
                    onUiAction = onUiAction
                )

                else -> {
                    // Do nothing
                }
            }
        }
        // ChildrenAddButtonContent is called first, and the value it returns is then invoked with
        // this AnimatedVisibilityScope as its argument. This places the add button's content
        // inside the animated block, so it animates in and out as addChildButtonVisible changes.
        AnimatedVisibility(visible = viewState.addChildButtonVisible) {
            ChildrenAddButtonContent(viewState, onUiAction)(this)
        }
    }
}

/**
 * The checkbox reflects pregnant.checked and sends the requested new value through
 * OnPregnantClicked. It does not flip anything itself, so the box only changes once the state
 * comes back with the new checked value.
 */
@Composable
private fun Pregnant(
    modifier: Modifier = Modifier,
    pregnant: ChildItem.Pregnant,
    onUiAction: (ProfileDetailsViewModel.UiAction) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Checkbox(
            checked = pregnant.checked,
            onCheckedChange = {
                onUiAction(OnPregnantClicked(it))
            },
            label = R.string.fragment_profile_details_personalization_pregnant
        )
        // The gender form expands only while checked. Unchecking, or using the form's remove
        // button, collapses it with an animation.
        AnimatedVisibility(visible = pregnant.checked) {
            PregnantContent(
                modifier = Modifier.padding(start = 25.dp),
                pregnant = pregnant,
                onUiAction = onUiAction
            )
        }
    }
}

/**
 * The remove button here sends OnPregnantClicked(false), the same action as unchecking the
 * checkbox, so both paths lead to one state change. Unlike the parent form, this form offers four
 * gender options and no name or birthdate fields.
 */
@Composable
private fun PregnantContent(
    modifier: Modifier = Modifier,
    pregnant: ChildItem.Pregnant,
    onUiAction: (ProfileDetailsViewModel.UiAction) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.padding(vertical = 10.dp),
                text = "Wybierz płeć",
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.labelLarge,
            )
            IconButton(onClick = {
                onUiAction(OnPregnantClicked(false))
            }) {
                removeIconFirst()
            }
        }
        // The error text is visible for any genderError other than InputValidationResult.Valid,
        // and resolveError supplies its message.
        AnimatedVisibility(visible = pregnant.genderError != InputValidationResult.Valid) {
            Text(
                modifier = Modifier.padding(bottom = 10.dp),
                text = pregnant.genderError.resolveError(),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // selectableGroup marks the radios as one single-choice set for accessibility. Each
        // radio's checked state compares pregnant.gender with one constant, so at most one is
        // selected. If gender matches none of the four constants, none is selected.
        Column(
            modifier = Modifier
                .padding(start = 5.dp)
                .selectableGroup(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Radio(
                checked = pregnant.gender == Gender.FEMALE,
                onCheckedChange = {
                    onUiAction(OnGenderPregnantSelected(Gender.FEMALE))
                },
                text = stringResource(id = R.string.fragment_profile_details_girl)
            )
            Radio(
                checked = pregnant.gender == Gender.MALE,
                onCheckedChange = {
                    onUiAction(OnGenderPregnantSelected(Gender.MALE))
                },
                text = stringResource(id = R.string.fragment_profile_details_boy)
            )
            Radio(
                checked = pregnant.gender == Gender.MIXED,
                onCheckedChange = {
                    onUiAction(OnGenderPregnantSelected(Gender.MIXED))
                },
                text = stringResource(id = R.string.fragment_profile_details_girl_and_boy)
            )
            Radio(
                checked = pregnant.gender == Gender.UNKNOWN,
                onCheckedChange = {
                    onUiAction(OnGenderPregnantSelected(Gender.UNKNOWN))
                },
                text = stringResource(id = R.string.fragment_profile_details_dont_know)
            )
        }
    }
}

/**
 * Draws one child entry. The checkbox sends OnHaveKidClicked with this item's id, so the view
 * model can tell which child was toggled. When checkboxVisible is false the item has no toggle of
 * its own, and its form is shown or hidden purely by parent.checked.
 */
@Composable
private fun Parent(
    modifier: Modifier = Modifier,
    parent: ChildItem.Parent,
    onUiAction: (ProfileDetailsViewModel.UiAction) -> Unit,
    dividerVisible: Boolean,
    checkboxVisible: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (checkboxVisible) {
            Checkbox(
                checked = parent.checked,
                onCheckedChange = {
                    onUiAction(OnHaveKidClicked(parent.id, it))
                },
                label = R.string.fragment_profile_details_personalization_kid
            )
        }
        // The form's visibility follows parent.checked regardless of whether the checkbox is
        // drawn.
        AnimatedVisibility(visible = parent.checked) {
            ParentContent(
                modifier = Modifier.padding(horizontal = 25.dp),
                parent = parent,
                onUiAction = onUiAction
            )
        }
        // The divider is placed inside this item's column, below its form, so it separates this
        // entry from the next one. The caller turns it off for the last item.
        if (dividerVisible) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outline
            )
        }
    }
}

/**
 * The child form. Every action carries parent.id so it updates only this entry. The remove button
 * sends OnChildRemoveClicked rather than unchecking, unlike the pregnancy form. Only the FEMALE
 * and MALE gender options are offered here.
 */
@Composable
private fun ParentContent(
    modifier: Modifier = Modifier,
    parent: ChildItem.Parent,
    onUiAction: (ProfileDetailsViewModel.UiAction) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = "Wybierz płeć",
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.labelLarge,
            )
            IconButton(onClick = {
                onUiAction(OnChildRemoveClicked(parent.id))
            }) {
                removeIconSecond()
            }
        }
        // Shown for any genderError other than Valid, the same rule as in the pregnancy form.
        AnimatedVisibility(visible = parent.genderError != InputValidationResult.Valid) {
            Text(
                modifier = Modifier.padding(bottom = 10.dp),
                text = parent.genderError.resolveError(),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 5.dp)
                .selectableGroup(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Radio(
                checked = parent.gender == Gender.FEMALE,
                onCheckedChange = {
                    onUiAction(OnGenderParentSelected(parent.id, Gender.FEMALE))
                },
                text = "Dziewczynka"
            )
            Radio(
                checked = parent.gender == Gender.MALE,
                onCheckedChange = {
                    onUiAction(OnGenderParentSelected(parent.id, Gender.MALE))
                },
                text = "Chłopiec"
            )
        }
        // A null name is shown as an empty field. Each keystroke is sent as OnChildNameChanged,
        // and the field shows whatever name the next state holds.
        Input(
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth(),
            value = parent.name.orEmpty(),
            placeholder = R.string.fragment_profile_details_child_name_placeholder,
            onValueChange = {
                onUiAction(OnChildNameChanged(parent.id, it))
            }
        )
        // The field is read-only with a no-op onValueChange, so the date can only change through
        // onClick. That click sends OnBirthDateClicked with the whole parent item, not just its
        // id. isError is true whenever birthDateError is not Valid, and the message comes from the
        // same value.
        ClickableInput(
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth(),
            value = parent.birthdate.orEmpty(),
            readOnly = true,
            placeholder = R.string.fragment_profile_details_birthdate,
            onValueChange = {},
            onClick = {
                onUiAction(OnBirthDateClicked(parent))
            },
            isError = parent.birthDateError != InputValidationResult.Valid,
            errorMessage = parent.birthDateError.resolveError()
        )
    }
}

/**
 * A composable lambda stored as a property and invoked as removeIconFirst() in the pregnancy
 * form's remove button. The null content description gives the icon no spoken label of its own.
 */
private val removeIconFirst = @Composable {
    Icon(
        painterResource(id = R.drawable.ic_remove),
        null,
        tint = MaterialTheme.colorScheme.secondary
    )
}

/**
 * Same drawable, tint and null description as removeIconFirst; it is used by the remove button in
 * ParentContent.
 */
private val removeIconSecond = @Composable {
    Icon(
        painterResource(id = R.drawable.ic_remove),
        null,
        tint = MaterialTheme.colorScheme.secondary
    )
}
