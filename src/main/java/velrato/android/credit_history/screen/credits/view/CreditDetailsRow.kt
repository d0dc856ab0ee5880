/*
 * Draws one credit history entry as a Compose row, with the amount colored by its sign on the
 * right and a divider drawn after the row. The left column stacks four lines: a caption with the
 * date and an optional source, the description, a validity line and a balance line. The validity
 * line appears only when getFormattedValidityText returns non-blank text. The balance line appears
 * only for past-dated, limited entries that have a balance. The divider is emitted after the outer
 * Row as its sibling, so it lands below the row only when the caller lays them out vertically.
 */
package velrato.android.credit_history.screen.credits.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItem
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
internal fun CreditDetailsRow(
    historyItem: ClubMemberCreditHistoryItem,
    dateFormatter: DateFormatter,
    showSource: Boolean,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier) {
        with(historyItem) {
            val amount = credits.toString()
            // Positive credits win over isUnlimited, so an unlimited item with credits 3 shows
            // "+3". A non-positive unlimited item shows "∞". A negative value such as -5 keeps the
            // minus sign from toString and shows "-5".
            val coloredAmount = if (credits > 0) {
                "+$amount"
            } else if (isUnlimited) {
                "∞"
            } else {
                amount
            }
            // The checks run in the same order as for the text. A zero-credit, limited item that
            // has a balance falls to the third branch, so for example credits 0 with balance 10
            // shows "0" in red.
            val amountColor = if (credits > 0) {
                R.color.green
            } else if (isUnlimited) {
                R.color.fg_text_primary
            } else if (balance != null || credits < 0) {
                R.color.red
            } else {
                R.color.fg_text_primary
            }
            // The validity text is built once here so the column below can both test it for
            // blankness and display it.
            val validityText = getFormattedValidityText(
                dateFormatter = dateFormatter,
                actionDate = actionDate,
                validFrom = validFrom,
                validUntil = validUntil
            )

            // weight(1f) gives this column all the width left after the amount column, which keeps
            // its own width at the end of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 0.dp,
                        top = dimensionResource(R.dimen.content_spacing),
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                Row {
                    // When showSource is true, " • " and the source name are appended to the date,
                    // and a blank source name is replaced by the system string.
                    Text(
                        text = dateFormatter.formatLocalized(
                            actionDate,
                            DateFormatter.DateFormat._1_JAN,
                            false
                        ) + if (showSource) {
                            " • ${sourceName.ifBlank { stringResource(R.string.system) }}"
                        } else "",
                        color = colorResource(R.color.fg_text_tertiary),
                        textAlign = TextAlign.Start,
                        style = virtuagymTypography.caption.copy(
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
                Row {
                    // A blank description falls back to fallbackDescription, and a null fallback
                    // gives an empty line of text.
                    Text(
                        text = description.ifBlank { fallbackDescription.orEmpty() },
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = dimensionResource(R.dimen.label_spacing),
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                        color = colorResource(R.color.fg_text_primary),
                        textAlign = TextAlign.Start,
                        style = virtuagymTypography.body2.copy(
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
                // Validity information
                if (validityText.isNotBlank()) {
                    Row {
                        Text(
                            text = validityText,
                            modifier = Modifier.padding(
                                start = 0.dp,
                                top = dimensionResource(R.dimen.label_spacing),
                                end = 0.dp,
                                bottom = 0.dp
                            ),
                            style = virtuagymTypography.caption,
                            color = colorResource(R.color.fg_text_secondary),
                            textAlign = TextAlign.Start,
                        )
                    }
                }
                // Balance
                if (!actionDate.isInFuture() &&
                    validFrom?.isInFuture() != true &&
                    balance != null && // Has balance
                    !isUnlimited // Not unlimited
                ) {
                    // This line appears only when both the action date and any validFrom are not
                    // in the future, a balance exists, and the item is not unlimited.
                    Text(
                        text = "${stringResource(R.string.balance)}: $balance",
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = dimensionResource(R.dimen.label_spacing),
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                        style = virtuagymTypography.caption,
                        color = colorResource(R.color.fg_text_secondary),
                        textAlign = TextAlign.Start,
                    )
                }
            }

            // Centering vertically keeps the amount level with the middle of the text column,
            // however many lines that column shows.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top
            ) {
                // Turning off includeFontPadding drops the extra padding Android adds around the
                // font, so the large h3 figure centers on its glyphs.
                Text(
                    text = coloredAmount,
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.label_spacing),
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                    color = colorResource(amountColor),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End,
                    style = virtuagymTypography.h3.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
    }

    // The Divider is padded by content_spacing above and fills the available width.
    Row {
        Divider(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = dimensionResource(R.dimen.content_spacing),
                    end = 0.dp,
                    bottom = 0.dp
                )
                .fillMaxWidth(),
            color = colorResource(R.color.off_white)
        )
    }
}

@Composable
private fun getFormattedValidityText(
    validFrom: Timestamp?,
    validUntil: Timestamp?,
    actionDate: Timestamp,
    dateFormatter: DateFormatter
): String {
    // This first check covers any validFrom that has already started, so with validUntil null the
    // next check is reached only when validFrom lies in the future.
    if (validFrom != null && !validFrom.isInFuture() && validUntil == null) {
        return stringResource(R.string.valid_unlimited)
    }
    // Here validFrom is in the future and validUntil is null, and this branch also needs validFrom
    // to be on or after actionDate. A future validFrom that is earlier than actionDate matches
    // none of the branches and yields "".
    if (validFrom != null && !validFrom.isBefore(actionDate) && validUntil == null) {
        return stringResource(
            R.string.valid_from_x_until_x,
            dateFormatter.formatLocalized(validFrom, DateFormatter.DateFormat._1_JAN, true),
            stringResource(R.string.unlimited)
        )
    }
    // Any end date gives the "valid until" text, whatever validFrom is.
    if (validUntil != null) {
        return stringResource(
            R.string.valid_until_x,
            dateFormatter.formatLocalized(validUntil, DateFormatter.DateFormat._1_JAN, true)
        )
    }
    // An empty result tells CreditDetailsRow to leave out the validity line.
    return ""
}
